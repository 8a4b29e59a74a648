/*
 * Binds the DetailTabConfig model to one stored row. The static block describes the single string
 * column it expects, and DetailTabConfigColumnInfo finds that column's index in the live schema.
 * The getter and setter then read and write the row through that index. realm$injectObjectContext
 * must run before any accessor, because it fills columnInfo and proxyState from the thread's
 * current object context. copyOrUpdate turns an outside object into a new managed row, and
 * createDetachedCopy builds a plain DetailTabConfig from a managed one.
 */
package io.realm;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import model.DetailTabConfig;
import io.realm.internal.ColumnInfo;

/**
 * Managed view of one stored DetailTabConfig row.
 */
public class DetailTabConfigRealmProxy extends DetailTabConfig
    implements RealmObjectProxy {

    /**
     * Schema the stored table is expected to have; the count 1 given to the builder matches the
     * one property added below.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;

    /**
     * columnInfo and proxyState both stay null until realm$injectObjectContext fills them, and
     * every accessor dereferences them.
     */
    public DetailTabConfigColumnInfo columnInfo;
    public ProxyState<DetailTabConfig> proxyState;

    static {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DetailTabConfig", false, 1, 0);
        builder.addPersistedProperty("", "type", RealmFieldType.STRING, false, false, false);
        expectedObjectSchemaInfo = builder.build();
    }

    public static final class DetailTabConfigColumnInfo extends ColumnInfo {
        public long typeColumnIndex;

        public DetailTabConfigColumnInfo(OsSchemaInfo schemaInfo) {
            super(1, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DetailTabConfig");
            // addColumnDetails looks up the "type" property in the stored schema and returns its
            // column index, so the accessors never use a fixed position.
            this.typeColumnIndex = addColumnDetails("type", "type", objectSchemaInfo);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            ((DetailTabConfigColumnInfo) rawDst).typeColumnIndex = ((DetailTabConfigColumnInfo) rawSrc).typeColumnIndex;
        }
    }

    public DetailTabConfigRealmProxy() {
        // proxyState must already be set here; the DetailTabConfig constructor calls
        // realm$injectObjectContext first. From this point on, setters write through to the row.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early once injected, so a second call keeps the first context instead of
        // rebinding to whatever the thread context holds now.
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DetailTabConfigColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DetailTabConfig>(this);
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
    public String realmGet$type() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.typeColumnIndex);
    }

    @Override
    public void realmSet$type(String value) {
        // While construction is unfinished and defaults are not accepted, writes are dropped, so
        // assignments made during construction never reach the row.
        if (proxyState.underConstruction && !proxyState.acceptDefaultValue) {
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.typeColumnIndex);
        } else {
            proxyState.row.setString(columnInfo.typeColumnIndex, value);
        }
    }

    public static DetailTabConfig copyOrUpdate(Realm realm, DetailTabConfigColumnInfo columnInfo, DetailTabConfig object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object already managed by this same Realm is returned unchanged; a proxy from another
        // Realm falls through and is copied like a plain object.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() == realm) {
            return object;
        }
        RealmObjectProxy cachedProxy = cache.get(object);
        if (cachedProxy != null) {
            return (DetailTabConfig) cachedProxy;
        }
        long key = new OsObjectBuilder(realm.getTable(DetailTabConfig.class), flags).createNewObject().getObjectKey();
        DetailTabConfig realmObjectCopy = realm.get(DetailTabConfig.class, key, false, Collections.<String>emptyList());
        cache.put(object, (RealmObjectProxy) realmObjectCopy);
        realmObjectCopy.realmSet$type(object.realmGet$type());
        return realmObjectCopy;
    }

    public static DetailTabConfig createDetachedCopy(DetailTabConfig realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            return (DetailTabConfig) cachedObject.object;
        }
        DetailTabConfig unmanagedObject = new DetailTabConfig();
        cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        unmanagedObject.realmSet$type(realmObject.realmGet$type());
        return unmanagedObject;
    }
}
