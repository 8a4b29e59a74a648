/*
 * Tells Realm which model classes are stored and how to build, copy and detach each of them. Every
 * method tests the same five classes in the same order and hands the work to that class's
 * generated proxy. A class outside the list gets an IllegalArgumentException. In copyOrUpdate,
 * IntegrationModel's row is built here instead, and createDetachedCopy covers only the three
 * DetailTab classes. Adding a model means adding it to every one of these chains and to the schema
 * map.
 */
package io.realm;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import model.DetailTab;
import model.DetailTabConfig;
import model.DetailTabTab;
import model.IntegrationModel;
import model.RealmMapModel;
import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;

/**
 * The module of stored model classes: maps each class to its proxy. Realm loads it by name.
 */
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Filled once when the class loads. IntegrationModel's schema comes from INTEGRATION_INFO,
     * while the other proxies supply expectedObjectSchemaInfo.
     */
    private static final Map<Class<? extends RealmModel>, OsObjectSchemaInfo> expectedObjectSchemaInfoMap = new HashMap<>();
    static {
        expectedObjectSchemaInfoMap.put(DetailTab.class, DetailTabRealmProxy.expectedObjectSchemaInfo);
        expectedObjectSchemaInfoMap.put(DetailTabConfig.class, DetailTabConfigRealmProxy.expectedObjectSchemaInfo);
        expectedObjectSchemaInfoMap.put(DetailTabTab.class, DetailTabTabRealmProxy.expectedObjectSchemaInfo);
        expectedObjectSchemaInfoMap.put(IntegrationModel.class, IntegrationRealmProxy.INTEGRATION_INFO);
        expectedObjectSchemaInfoMap.put(RealmMapModel.class, RealmMapRealmProxy.expectedObjectSchemaInfo);
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        return expectedObjectSchemaInfoMap;
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Column info is built from the schema Realm read, with one ColumnInfo subclass per model.
        if (clazz.equals(DetailTab.class)) {
            return new DetailTabRealmProxy.DetailTabColumnInfo(schemaInfo);
        }
        if (clazz.equals(DetailTabConfig.class)) {
            return new DetailTabConfigRealmProxy.DetailTabConfigColumnInfo(schemaInfo);
        }
        if (clazz.equals(DetailTabTab.class)) {
            return new DetailTabTabRealmProxy.DetailTabTabColumnInfo(schemaInfo);
        }
        if (clazz.equals(IntegrationModel.class)) {
            return new IntegrationRealmProxy.IntegrationColumnInfo(schemaInfo);
        }
        if (clazz.equals(RealmMapModel.class)) {
            return new RealmMapRealmProxy.RealmMapColumnInfo(schemaInfo);
        }
        throw notPartOfSchema(clazz);
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The object context is filled before the proxy is built and cleared in finally, even when
        // notPartOfSchema is thrown, so no realm or row stays set in it after the call.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            if (clazz.equals(DetailTab.class)) {
                return clazz.cast(new DetailTabRealmProxy());
            }
            if (clazz.equals(DetailTabConfig.class)) {
                return clazz.cast(new DetailTabConfigRealmProxy());
            }
            if (clazz.equals(DetailTabTab.class)) {
                return clazz.cast(new DetailTabTabRealmProxy());
            }
            if (clazz.equals(IntegrationModel.class)) {
                return clazz.cast(new IntegrationRealmProxy());
            }
            if (clazz.equals(RealmMapModel.class)) {
                return clazz.cast(new RealmMapRealmProxy());
            }
            throw notPartOfSchema(clazz);
        } finally {
            objectContext.clear();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A managed object is an instance of its generated proxy subclass, so its superclass is
        // the model class. A plain model object is its own class.
        Class<?> clazz = obj instanceof RealmObjectProxy ? obj.getClass().getSuperclass() : obj.getClass();
        if (clazz.equals(DetailTab.class)) {
            return (E) DetailTabRealmProxy.copyOrUpdate(realm, (DetailTabRealmProxy.DetailTabColumnInfo) realm.schema.getColumnInfo(DetailTab.class), (DetailTab) obj, update, cache, flags);
        }
        if (clazz.equals(DetailTabConfig.class)) {
            return (E) DetailTabConfigRealmProxy.copyOrUpdate(realm, (DetailTabConfigRealmProxy.DetailTabConfigColumnInfo) realm.schema.getColumnInfo(DetailTabConfig.class), (DetailTabConfig) obj, update, cache, flags);
        }
        if (clazz.equals(DetailTabTab.class)) {
            return (E) DetailTabTabRealmProxy.copyOrUpdate(realm, (DetailTabTabRealmProxy.DetailTabTabColumnInfo) realm.schema.getColumnInfo(DetailTabTab.class), (DetailTabTab) obj, update, cache, flags);
        }
        if (clazz.equals(IntegrationModel.class)) {
            return (E) copyOrUpdateIntegration(realm, (IntegrationModel) obj, update, cache, flags);
        }
        if (clazz.equals(RealmMapModel.class)) {
            return (E) RealmMapRealmProxy.copyOrUpdate(realm, (RealmMapRealmProxy.RealmMapColumnInfo) realm.schema.getColumnInfo(RealmMapModel.class), (RealmMapModel) obj, update, cache, flags);
        }
        throw notPartOfSchema(clazz);
    }

    /**
     * IntegrationRealmProxy has no copy of its own: the row is found by id when updating, else
     * created with it; the config entries are copied in first and linked through setConfig.
     */
    private static IntegrationModel copyOrUpdateIntegration(Realm realm, IntegrationModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object already managed by this same realm needs no copy and is returned as it is.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() == realm) {
            return object;
        }
        // The cache maps source objects to their copies within one call, so an object reached
        // twice is copied once.
        RealmObjectProxy cachedProxy = cache.get(object);
        if (cachedProxy != null) {
            return (IntegrationModel) cachedProxy;
        }
        IntegrationRealmProxy.IntegrationColumnInfo columnInfo = (IntegrationRealmProxy.IntegrationColumnInfo) realm.schema.getColumnInfo(IntegrationModel.class);
        Table table = realm.getTable(IntegrationModel.class);
        // When updating, an existing row with the same id is reused, and -1 means no row matched.
        // Without update the lookup is skipped, so a new row is always created.
        long key = update ? table.findFirstString(columnInfo.idIndex, object.getId()) : -1;
        if (key == -1) {
            key = table.createRowWithPrimaryKey(object.getId());
        }
        IntegrationModel realmObjectCopy = realm.get(IntegrationModel.class, key, false, Collections.<String>emptyList());
        // Cached before the config entries are copied, so an entry that leads back to this object
        // finds the copy instead of starting another.
        cache.put(object, (RealmObjectProxy) realmObjectCopy);
        RealmList<RealmMapModel> config = new RealmList<RealmMapModel>();
        // A null config becomes an empty list. Each entry is copied or updated through the
        // RealmMap proxy with the same update flag and cache.
        if (object.getConfig() != null) {
            RealmMapRealmProxy.RealmMapColumnInfo mapColumnInfo = (RealmMapRealmProxy.RealmMapColumnInfo) realm.schema.getColumnInfo(RealmMapModel.class);
            for (RealmMapModel item : object.getConfig()) {
                config.add(RealmMapRealmProxy.copyOrUpdate(realm, mapColumnInfo, item, update, cache, flags));
            }
        }
        // Fields are set one by one here, so a value reaches the stored row only when this method
        // sets it.
        realmObjectCopy.setConfig(config);
        realmObjectCopy.setCategoryKey(object.getCategoryKey());
        return realmObjectCopy;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Only managed proxies are detached, so the superclass is the model class.
        // IntegrationModel and RealmMapModel fall through to the exception. Copies start at depth
        // 0 and stop at maxDepth.
        Class<?> clazz = realmObject.getClass().getSuperclass();
        if (clazz.equals(DetailTab.class)) {
            return (E) DetailTabRealmProxy.createDetachedCopy((DetailTab) realmObject, 0, maxDepth, cache);
        }
        if (clazz.equals(DetailTabConfig.class)) {
            return (E) DetailTabConfigRealmProxy.createDetachedCopy((DetailTabConfig) realmObject, 0, maxDepth, cache);
        }
        if (clazz.equals(DetailTabTab.class)) {
            return (E) DetailTabTabRealmProxy.createDetachedCopy((DetailTabTab) realmObject, 0, maxDepth, cache);
        }
        throw notPartOfSchema(clazz);
    }

    /**
     * Returns instead of throwing, so callers can write throw notPartOfSchema(clazz), which the
     * compiler accepts as ending every branch.
     */
    private static RuntimeException notPartOfSchema(Class<?> clazz) {
        return new IllegalArgumentException(clazz.getName() + " is not part of the schema for this Realm.");
    }
}
