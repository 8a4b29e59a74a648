// Stand-in for the object database's realm: one in-memory store per process, one instance per thread, no native code.
package io.realm;

import io.realm.annotations.PrimaryKey;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

public class Realm extends BaseRealm {
    private static final ThreadLocal<Realm> instances = new ThreadLocal<>();
    private static RealmProxyMediator defaultMediator;

    public interface Transaction {
        void execute(Realm realm);
    }

    Realm(RealmProxyMediator mediator) {
        super(mediator);
    }

    private static synchronized RealmProxyMediator mediator() {
        if (defaultMediator == null) {
            try {
                defaultMediator = (RealmProxyMediator) Class.forName("io.realm.DefaultRealmModuleMediator").getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not load the model module.", e);
            }
        }
        return defaultMediator;
    }

    /**
     * Needs no Realm.init call and no configuration in this stub, unlike Realm, which throws
     * IllegalStateException when init has not run.
     */
    public static Realm getDefaultInstance() {
        Realm realm = instances.get();
        if (realm == null) {
            realm = new Realm(mediator());
            instances.set(realm);
        }
        return realm;
    }

    /** Empties the process-wide store, so each test starts from no data. */
    public static void resetForTests() {
        OsSharedRealm.reset();
    }

    /**
     * A null transaction gives NullPointerException after the transaction has begun in this stub,
     * unlike Realm, which throws IllegalArgumentException before beginning.
     */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmModel> E copyToRealm(E object, ImportFlag... flags) {
        return copy(object, false, flags);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object, ImportFlag... flags) {
        return copy(object, true, flags);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects, ImportFlag... flags) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copy(object, true, flags));
        }
        return copies;
    }

    /**
     * There is no check of maxDepth or of the object being managed and valid in this stub, unlike
     * Realm, which throws IllegalArgumentException for a negative depth or an unmanaged object.
     */
    public <E extends RealmModel> E copyFromRealm(E object, int maxDepth) {
        checkIfValid();
        return mediator.createDetachedCopy(object, maxDepth, new HashMap<RealmModel, RealmObjectProxy.CacheData<RealmModel>>());
    }

    private <E extends RealmModel> E copy(E object, boolean update, ImportFlag... flags) {
        checkIfValid();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (!isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        Class<?> clazz = object instanceof RealmObjectProxy ? object.getClass().getSuperclass() : object.getClass();
        if (mediator.getExpectedObjectSchemaInfoMap().containsKey(clazz)) {
            return mediator.copyOrUpdate(this, object, update, new HashMap<RealmModel, RealmObjectProxy>(), new HashSet<>(Arrays.asList(flags)));
        }
        // A class outside the mediator's schema is stored here as a reflective copy, keyed by its
        // PrimaryKey field or by the object itself, unlike Realm, which rejects classes outside
        // the schema.
        Object key = primaryKey(object);
        LinkedHashMap<Object, Object> stored = OsSharedRealm.objects(clazz);
        if (!update && stored.containsKey(key)) {
            throw new IllegalArgumentException("Attempting to create an object of type '" + clazz.getSimpleName()
                    + "' with an existing primary key value '" + key + "'.");
        }
        @SuppressWarnings("unchecked")
        E copy = (E) copyValue(object);
        stored.put(key, copy);
        return copy;
    }

    void deleteStored(RealmModel object) {
        checkIfValid();
        if (!isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        OsSharedRealm.objects(object.getClass()).values().removeIf(stored -> stored == object);
    }

    static Object field(Object object, String name) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // Looked up in the superclass next.
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + object.getClass().getSimpleName() + "'.");
    }

    private static Object primaryKey(Object object) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    return field(object, field.getName());
                }
            }
        }
        return object;
    }

    private static Object copyValue(Object value) {
        if (value instanceof RealmObjectProxy || !(value instanceof RealmModel || value instanceof List)) {
            return value;
        }
        try {
            if (value instanceof List) {
                @SuppressWarnings("unchecked")
                List<Object> list = (List<Object>) (value instanceof RealmList ? new RealmList<>() : new ArrayList<>());
                for (Object item : (List<?>) value) {
                    list.add(copyValue(item));
                }
                return list;
            }
            Object copy = value.getClass().getDeclaredConstructor().newInstance();
            for (Class<?> c = value.getClass(); c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(copy, copyValue(field.get(value)));
                    }
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not copy " + value.getClass().getSimpleName(), e);
        }
    }
}
