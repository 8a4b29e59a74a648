/*
 * Maps a DetailTabTab onto a stored row with two string columns, title and content.
 * DetailTabTabColumnInfo finds both column indexes by name in the stored schema. Each accessor
 * checks that the Realm is valid and then goes through proxyState.row using those indexes.
 * copyOrUpdate creates a managed row for an unmanaged or foreign object and copies both fields
 * onto it. createDetachedCopy builds an unmanaged DetailTabTab from a managed one, limited by a
 * depth bound and a cache of sources already copied.
 */
package io.realm;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import model.DetailTabTab;
import io.realm.internal.ColumnInfo;

/**
 * Managed view of one stored DetailTabTab row.
 */
public class DetailTabTabRealmProxy extends DetailTabTab
    implements RealmObjectProxy {

    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;

    public DetailTabTabColumnInfo columnInfo;
    public ProxyState<DetailTabTab> proxyState;

    static {
        // Two persisted string properties are declared, which matches the count 2 passed to the
        // builder and to the column info's super call.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DetailTabTab", false, 2, 0);
        builder.addPersistedProperty("", "title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "content", RealmFieldType.STRING, false, false, false);
        expectedObjectSchemaInfo = builder.build();
    }

    public static final class DetailTabTabColumnInfo extends ColumnInfo {
        public long titleColumnIndex;
        public long contentColumnIndex;

        public DetailTabTabColumnInfo(OsSchemaInfo schemaInfo) {
            super(2, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DetailTabTab");
            this.titleColumnIndex = addColumnDetails("title", "title", objectSchemaInfo);
            this.contentColumnIndex = addColumnDetails("content", "content", objectSchemaInfo);
        }

        /**
         * Copies the resolved indexes from one column info into another of the same type; the
         * casts throw if a different ColumnInfo subclass is passed.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DetailTabTabColumnInfo src = (DetailTabTabColumnInfo) rawSrc;
            final DetailTabTabColumnInfo dst = (DetailTabTabColumnInfo) rawDst;
            dst.titleColumnIndex = src.titleColumnIndex;
            dst.contentColumnIndex = src.contentColumnIndex;
        }
    }

    public DetailTabTabRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DetailTabTabColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DetailTabTab>(this);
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
    public String realmGet$title() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.titleColumnIndex);
    }

    @Override
    public void realmSet$title(String value) {
        // Skips the write during unfinished construction unless default values are accepted.
        if (proxyState.underConstruction && !proxyState.acceptDefaultValue) {
            return;
        }
        proxyState.realm.checkIfValid();
        // A null title is stored as a null cell rather than as an empty string.
        if (value == null) {
            proxyState.row.setNull(columnInfo.titleColumnIndex);
        } else {
            proxyState.row.setString(columnInfo.titleColumnIndex, value);
        }
    }

    @Override
    public String realmGet$content() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.contentColumnIndex);
    }

    @Override
    public void realmSet$content(String value) {
        if (proxyState.underConstruction && !proxyState.acceptDefaultValue) {
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.contentColumnIndex);
        } else {
            proxyState.row.setString(columnInfo.contentColumnIndex, value);
        }
    }

    public static DetailTabTab copyOrUpdate(Realm realm, DetailTabTabColumnInfo columnInfo, DetailTabTab object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() == realm) {
            return object;
        }
        RealmObjectProxy cachedProxy = cache.get(object);
        if (cachedProxy != null) {
            return (DetailTabTab) cachedProxy;
        }
        // Creates a new row without any primary key lookup, so copying the same unmanaged object
        // in two separate calls, each with its own cache, yields two rows.
        long key = new OsObjectBuilder(realm.getTable(DetailTabTab.class), flags).createNewObject().getObjectKey();
        DetailTabTab realmObjectCopy = realm.get(DetailTabTab.class, key, false, Collections.<String>emptyList());
        // The copy is registered before any field is read, so a repeat of this source within the
        // same call resolves to this row.
        cache.put(object, (RealmObjectProxy) realmObjectCopy);
        realmObjectCopy.realmSet$title(object.realmGet$title());
        realmObjectCopy.realmSet$content(object.realmGet$content());
        return realmObjectCopy;
    }

    public static DetailTabTab createDetachedCopy(DetailTabTab realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A null source, or a depth beyond maxDepth, gives null. For example, currentDepth 2 with
        // maxDepth 1 returns null, while equal values still copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // A source already copied in this pass returns its earlier unmanaged copy, so shared
        // references stay shared in the result.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            return (DetailTabTab) cachedObject.object;
        }
        // A plain DetailTabTab is not a proxy, so its constructor injects no context and the
        // realmSet$ calls below write ordinary fields.
        DetailTabTab unmanagedObject = new DetailTabTab();
        cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        unmanagedObject.realmSet$title(realmObject.realmGet$title());
        unmanagedObject.realmSet$content(realmObject.realmGet$content());
        return unmanagedObject;
    }
}
