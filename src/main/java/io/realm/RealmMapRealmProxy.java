/*
 * Backs RealmMapModel with a stored row in the table named "RealmMap", which holds a string key
 * and a string value. The static block and RealmMapColumnInfo must use the same schema name,
 * because the column info finds its columns by looking that name up. The accessors override the
 * model's plain getKey, setKey, getValue and setValue, and each checks the Realm before touching
 * the row. copyOrUpdate turns an unmanaged pair into a managed row by creating the row first and
 * then copying key and value through the setters.
 */
package io.realm;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import model.RealmMapModel;
import io.realm.internal.ColumnInfo;

/**
 * Managed view of one stored RealmMapModel row.
 */
public class RealmMapRealmProxy extends RealmMapModel
    implements RealmObjectProxy {

    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;

    public RealmMapColumnInfo columnInfo;
    public ProxyState<RealmMapModel> proxyState;

    static {
        // The table is named "RealmMap" rather than after the Java class RealmMapModel; renaming
        // only one of the two "RealmMap" strings would break the column lookup in
        // RealmMapColumnInfo.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "RealmMap", false, 2, 0);
        builder.addPersistedProperty("", "key", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "value", RealmFieldType.STRING, false, false, false);
        expectedObjectSchemaInfo = builder.build();
    }

    public static final class RealmMapColumnInfo extends ColumnInfo {
        /**
         * Column indexes are resolved once per schema, and getKey, getValue and their setters use
         * them for every row access.
         */
        public long keyColumnIndex;
        public long valueColumnIndex;

        public RealmMapColumnInfo(OsSchemaInfo schemaInfo) {
            super(2, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RealmMap");
            this.keyColumnIndex = addColumnDetails("key", "key", objectSchemaInfo);
            this.valueColumnIndex = addColumnDetails("value", "value", objectSchemaInfo);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final RealmMapColumnInfo src = (RealmMapColumnInfo) rawSrc;
            final RealmMapColumnInfo dst = (RealmMapColumnInfo) rawDst;
            dst.keyColumnIndex = src.keyColumnIndex;
            dst.valueColumnIndex = src.valueColumnIndex;
        }
    }

    public RealmMapRealmProxy() {
        // Assumes realm$injectObjectContext has already set proxyState before this body runs;
        // otherwise this line throws a NullPointerException.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (RealmMapColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<RealmMapModel>(this);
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
    public String getKey() {
        // checkIfValid guards the read, so a closed or invalid Realm fails here instead of inside
        // the row access.
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.keyColumnIndex);
    }

    @Override
    public void setKey(String value) {
        if (proxyState.underConstruction && !proxyState.acceptDefaultValue) {
            return;
        }
        proxyState.realm.checkIfValid();
        // A null argument clears the cell to null; any other string, including an empty one, is
        // written unchanged.
        if (value == null) {
            proxyState.row.setNull(columnInfo.keyColumnIndex);
        } else {
            proxyState.row.setString(columnInfo.keyColumnIndex, value);
        }
    }

    @Override
    public String getValue() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.valueColumnIndex);
    }

    @Override
    public void setValue(String value) {
        // Uses the same construction guard as setKey: the write is dropped while under
        // construction unless defaults are accepted.
        if (proxyState.underConstruction && !proxyState.acceptDefaultValue) {
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.valueColumnIndex);
        } else {
            proxyState.row.setString(columnInfo.valueColumnIndex, value);
        }
    }

    public static RealmMapModel copyOrUpdate(Realm realm, RealmMapColumnInfo columnInfo, RealmMapModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() == realm) {
            return object;
        }
        RealmObjectProxy cachedProxy = cache.get(object);
        if (cachedProxy != null) {
            return (RealmMapModel) cachedProxy;
        }
        // Here key is the new row's object key, which is unrelated to the map entry's key column.
        long key = new OsObjectBuilder(realm.getTable(RealmMapModel.class), flags).createNewObject().getObjectKey();
        RealmMapModel realmObjectCopy = realm.get(RealmMapModel.class, key, false, Collections.<String>emptyList());
        cache.put(object, (RealmObjectProxy) realmObjectCopy);
        // Fields are copied after the new proxy is cached, through its own setters, so each copied
        // value passes through their null handling.
        realmObjectCopy.setKey(object.getKey());
        realmObjectCopy.setValue(object.getValue());
        return realmObjectCopy;
    }
}
