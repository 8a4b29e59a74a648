/*
 * Backs a DetailTab with a database row, so that its config link and its tabs list are read from
 * and written to that row instead of plain fields. A static schema description declares the two
 * links, and DetailTabColumnInfo resolves their column keys for a given schema.
 * realm$injectObjectContext must set proxyState from the thread-local object context before any
 * accessor runs. copyOrUpdate turns an unmanaged DetailTab into a managed row and follows config
 * and tabs recursively through a shared cache. createDetachedCopy does the reverse down to a depth
 * limit, and equals and hashCode identify a proxy by realm path, table name and object key.
 */
package io.realm;

import io.realm.internal.OsList;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import model.DetailTab;
import model.DetailTabConfig;
import model.DetailTabTab;
import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;

public class DetailTabRealmProxy extends DetailTab
    implements RealmObjectProxy {

    /**
     * Describes the table this proxy expects: class DetailTab with config as a single object link
     * to DetailTabConfig and tabs as a list link to DetailTabTab.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;

    public DetailTabColumnInfo columnInfo;
    public ProxyState<DetailTab> proxyState;
    /**
     * Wrapper over the row's tabs list, built on the first realmGet$tabs call and returned by
     * every later call on this proxy.
     */
    public RealmList<DetailTabTab> tabsList;

    static {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DetailTab", false, 2, 0);
        builder.addPersistedLinkProperty("", "config", RealmFieldType.OBJECT, "DetailTabConfig");
        builder.addPersistedLinkProperty("", "tabs", RealmFieldType.LIST, "DetailTabTab");
        expectedObjectSchemaInfo = builder.build();
    }

    /**
     * Holds the column keys of the two properties, looked up by name in the schema so the
     * accessors can address the row's columns directly.
     */
    public static final class DetailTabColumnInfo extends ColumnInfo {
        public long configColumnIndex;
        public long tabsColumnIndex;

        public DetailTabColumnInfo(OsSchemaInfo schemaInfo) {
            // Reserves room for the two columns registered below.
            super(2, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DetailTab");
            this.configColumnIndex = addColumnDetails("config", "config", objectSchemaInfo);
            this.tabsColumnIndex = addColumnDetails("tabs", "tabs", objectSchemaInfo);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments must be DetailTabColumnInfo; any other ColumnInfo subtype fails the
            // cast.
            final DetailTabColumnInfo src = (DetailTabColumnInfo) rawSrc;
            final DetailTabColumnInfo dst = (DetailTabColumnInfo) rawDst;
            dst.configColumnIndex = src.configColumnIndex;
            dst.tabsColumnIndex = src.tabsColumnIndex;
        }
    }

    /**
     * Dereferences proxyState, so realm$injectObjectContext must already have assigned it. Marking
     * construction finished switches the setters from their under-construction branch to direct
     * row writes.
     */
    @SuppressWarnings("cast")
    public DetailTabRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        // A second call is ignored, so the proxy keeps the realm and row it was first bound to.
        if (proxyState != null) {
            return;
        }
        // The caller fills this thread-local context just before constructing the proxy, as
        // copyOrUpdate does, and this method copies realm, row, column info and construction flags
        // out of it.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DetailTabColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DetailTab>(this);
        proxyState.realm = context.getRealm();
        proxyState.row = context.getRow();
        proxyState.acceptDefaultValue = context.getAcceptDefaultValue();
        proxyState.excludeFields = context.getExcludeFields();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    @SuppressWarnings("cast")
    public DetailTabConfig realmGet$config() {
        // Fails fast when the owning Realm can no longer be used, before the row is touched.
        proxyState.realm.checkIfValid();
        // A null link yields null; otherwise a DetailTabConfig is fetched for the object key
        // stored in the link column.
        if (proxyState.row.isNullLink(columnInfo.configColumnIndex)) {
            return null;
        }
        return (DetailTabConfig) proxyState.realm.get(DetailTabConfig.class, proxyState.row.getLink(columnInfo.configColumnIndex), false, Collections.<String>emptyList());
    }

    @Override
    @SuppressWarnings("cast")
    public void realmSet$config(DetailTabConfig value) {
        // During construction the write happens only when defaults are accepted and config is not
        // excluded. An unmanaged value is copied into the Realm first, so there is a row key to
        // link to.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) return;
            if (!proxyState.excludeFields.contains("config")) {
                if (value != null && !RealmObject.isManaged(value)) {
                    value = ((Realm) proxyState.realm).copyToRealm(value);
                }

                final Row row = proxyState.row;
                if (value == null) {
                    row.nullifyLink(columnInfo.configColumnIndex);
                    return;
                }
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.configColumnIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().row.getObjectKey(), true);
            }
            return;
        }

        // Outside construction no copy is made: value goes to checkValidObject as given before its
        // object key is stored, and null clears the link.
        proxyState.realm.checkIfValid();

        if (value == null) {
            proxyState.row.nullifyLink(columnInfo.configColumnIndex);
            return;
        }

        proxyState.checkValidObject(value);
        proxyState.row.setLink(columnInfo.configColumnIndex, ((RealmObjectProxy) value).realmGet$proxyState().row.getObjectKey());
    }

    @Override
    @SuppressWarnings("cast")
    public RealmList<DetailTabTab> realmGet$tabs() {
        proxyState.realm.checkIfValid();
        // use the cached value if available
        if (tabsList != null) {
            return tabsList;
        } else {
            // Only reached on the first call; the OsList stays bound to this row's tabs column.
            OsList osList = proxyState.row.getModelList(columnInfo.tabsColumnIndex);
            tabsList = new RealmList<DetailTabTab>(DetailTabTab.class, osList, proxyState.realm);
            return tabsList;
        }
    }

    @Override
    @SuppressWarnings("cast")
    public void realmSet$tabs(RealmList<DetailTabTab> value) {
        // Unlike realmSet$config, this branch does not return after preparing value, so the list
        // write below runs both during and after construction. Unmanaged items are copied into the
        // Realm; null and already managed items are kept as they are.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) return;
            if (proxyState.excludeFields.contains("tabs")) return;
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.realm;
                final RealmList<DetailTabTab> original = value;
                value = new RealmList<DetailTabTab>();
                for (DetailTabTab item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.realm.checkIfValid();
        OsList links = proxyState.row.getModelList(columnInfo.tabsColumnIndex);
        // Equal lengths overwrite slot by slot: with 3 stored links and a 3-element value, indexes
        // 0 to 2 are replaced in place. Any other size, or a null value, clears the list first,
        // and null leaves it empty.
        if (value != null && value.size() == links.size()) {
            // For lists of equal lengths, set each element directly
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getObjectKey());
            }
        } else {
            links.removeAll();
            if (value == null) {
                return;
            }
            // Add all elements
            for (RealmModel linkedObject : value) {
                proxyState.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getObjectKey());
            }
        }
    }

    @SuppressWarnings("cast")
    public static DetailTab copyOrUpdate(Realm realm, DetailTabColumnInfo columnInfo, DetailTab object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A live, non-frozen proxy from a Realm at the same path is returned unchanged. A proxy
        // owned by another thread is rejected, and one from a different path falls through and is
        // copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            final BaseRealm realm$ = cachedRealmObject.realmGet$proxyState().getRealm$realm();
            if (realm$ != null) {
                if (realm$.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
                }
                if (realm$.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A hit means this source was already copied earlier in the same graph, so every reference
        // to it maps to one row.
        RealmObjectProxy cachedProxy = cache.get(object);
        if (cachedProxy != null) {
            return (DetailTab) cachedProxy;
        }
        DetailTab realmObject = null;
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            realmObject = (DetailTab) cachedRealmObject;
        } else {
            OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(DetailTab.class), flags);

            // Create the underlying object and cache it before setting any object/objectlist references
            // This will allow us to break any circular dependencies by using the object cache.
            UncheckedRow row = builder.createNewObject();
            BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.objectContext.get();
            // The context must be set before the proxy is constructed so it binds to the new row,
            // and cleared right after so later constructions do not reuse it. acceptDefaultValue
            // is false, so setters called during construction leave the new row untouched.
            realmObjectContext.set(realm, row, realm.schema.getColumnInfo(DetailTab.class), false, Collections.<String> emptyList());
            io.realm.DetailTabRealmProxy realmObjectCopy = new io.realm.DetailTabRealmProxy();
            realmObjectContext.clear();

            // Store the answer in the cache immediately
            cache.put(object, (RealmObjectProxy) realmObjectCopy);

            // Finally set up proxy object references
            // If any of these refer to the source object, use the cache to determine the right target
            DetailTab realmObjectSource = object;

            // A null config clears the link. A source already in the cache reuses its copy;
            // otherwise DetailTabConfig is copied recursively with the same cache, which stops
            // cycles back to this object.
            DetailTabConfig configObj = realmObjectSource.realmGet$config();
            if (configObj == null) {
                realmObjectCopy.realmSet$config(null);
            } else {
                DetailTabConfig cacheconfig = (DetailTabConfig) cache.get(configObj);
                if (cacheconfig != null) {
                    realmObjectCopy.realmSet$config(cacheconfig);
                } else {
                    io.realm.DetailTabConfigRealmProxy.DetailTabConfigColumnInfo columnInfoDetailTabConfig = (io.realm.DetailTabConfigRealmProxy.DetailTabConfigColumnInfo) realm.schema.getColumnInfo(DetailTabConfig.class);
                    realmObjectCopy.realmSet$config(io.realm.DetailTabConfigRealmProxy.copyOrUpdate(realm, columnInfoDetailTabConfig, configObj, update, cache, flags));
                }
            }

            // The target list is cleared and then refilled in source order, each item reusing its
            // cached copy or being copied recursively. A null source list leaves the target as it
            // is.
            RealmList<DetailTabTab> tabsList = realmObjectSource.realmGet$tabs();
            if (tabsList != null) {
                RealmList<DetailTabTab> tabsRealmList = realmObjectCopy.realmGet$tabs();
                tabsRealmList.clear();
                for (int i = 0; i < tabsList.size(); i++) {
                    DetailTabTab tabsItem = tabsList.get(i);
                    DetailTabTab cachetabs = (DetailTabTab) cache.get(tabsItem);
                    if (cachetabs != null) {
                        tabsRealmList.add(cachetabs);
                    } else {
                        io.realm.DetailTabTabRealmProxy.DetailTabTabColumnInfo columnInfoDetailTabTab = (io.realm.DetailTabTabRealmProxy.DetailTabTabColumnInfo) realm.schema.getColumnInfo(DetailTabTab.class);
                        tabsRealmList.add(io.realm.DetailTabTabRealmProxy.copyOrUpdate(realm, columnInfoDetailTabTab, tabsItem, update, cache, flags));
                    }
                }
            }

            return realmObjectCopy;
        }

        return realmObject;
    }

    /**
     * Builds an unmanaged DetailTab from a managed one. The shared cache maps each managed object
     * to its copy and the smallest depth at which it was reached.
     */
    public static DetailTab createDetachedCopy(DetailTab realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Depth beyond maxDepth or a null input yields null. With maxDepth 1, the root at depth 0
        // copies config at depth 1, and config's own links at depth 2 come back null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DetailTab unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DetailTab();
            // The copy is cached before its links are filled, so a cycle back to this object
            // returns this same instance instead of recursing forever.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (DetailTab) cachedObject.object;
            }
            unmanagedObject = (DetailTab) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().realm;
        // Deep copy of config
        unmanagedObject.realmSet$config(io.realm.DetailTabConfigRealmProxy.createDetachedCopy((DetailTabConfig) realmObject.realmGet$config(), currentDepth + 1, maxDepth, cache));
        // Deep copy of tabs
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$tabs(null);
        } else {
            RealmList<DetailTabTab> managedtabsList = realmObject.realmGet$tabs();
            RealmList<DetailTabTab> unmanagedtabsList = new RealmList<DetailTabTab>();
            // The empty list is attached before filling, and items are appended in the managed
            // list's order.
            unmanagedObject.realmSet$tabs(unmanagedtabsList);
            int nextDepth = currentDepth + 1;
            int size = managedtabsList.size();
            for (int i = 0; i < size; i++) {
                DetailTabTab item = io.realm.DetailTabTabRealmProxy.createDetachedCopy(managedtabsList.get(i), nextDepth, maxDepth, cache);
                unmanagedtabsList.add(item);
            }
        }

        return unmanagedObject;
    }

    @Override
    public String toString() {
        // Reading a deleted or unusable object would fail, so the fixed text is returned instead.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DetailTab = proxy[");
        stringBuilder.append("{config:");
        // Prints config only as its type name or "null", and tabs only as its element count, e.g.
        // "RealmList<DetailTabTab>[3]".
        stringBuilder.append(realmGet$config() != null ? "DetailTabConfig" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tabs:");
        stringBuilder.append("RealmList<DetailTabTab>[").append(realmGet$tabs().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another DetailTabRealmProxy can be equal. An unmanaged DetailTab never is, because
        // getClass differs.
        if (o == null || getClass() != o.getClass()) return false;

        DetailTabRealmProxy aDetailTab = (DetailTabRealmProxy)o;

        final BaseRealm otherRealm = aDetailTab.proxyState.getRealm$realm();

        final BaseRealm realm = proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // The same row seen frozen and live, or at two different versions, compares unequal even
        // though path, table and key match.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDetailTab.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Object keys are compared last, once realm and table are known to match.
        return proxyState.getRow$realm().getObjectKey() == aDetailTab.proxyState.getRow$realm().getObjectKey();

    }

    @Override
    public int hashCode() {
        // Version and frozen state are left out, so objects that equals accepts still hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit object key into 32 bits by XORing its high half into its low half
        // before the 31-multiplier step.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }
}
