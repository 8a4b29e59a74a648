// Stand-in for the object database's schema property: name, type and link target; the "pointers" index a registry.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.List;

public final class Property {
    private static final List<Property> registry = new ArrayList<>();

    public final String name;
    public final RealmFieldType type;
    public final boolean isPrimaryKey;
    public final String linkedClassName;

    Property(String name, RealmFieldType type, boolean isPrimaryKey, String linkedClassName) {
        this.name = name;
        this.type = type;
        this.isPrimaryKey = isPrimaryKey;
        this.linkedClassName = linkedClassName;
    }

    static synchronized Property get(long ptr) {
        return registry.get((int) ptr);
    }

    private static synchronized long register(Property property) {
        registry.add(property);
        return registry.size() - 1;
    }

    /**
     * nullable is ignored and the enum ordinal is returned in this stub, unlike Realm, which maps
     * to its core type code with a nullable flag.
     */
    public static int convertFromRealmFieldType(RealmFieldType type, boolean nullable) {
        return type.ordinal();
    }

    public static long nativeCreatePersistedProperty(String name, String publicName, int type, boolean isPrimaryKey, boolean isIndexed) {
        return register(new Property(name, RealmFieldType.values()[type], isPrimaryKey, null));
    }

    public static long nativeCreatePersistedLinkProperty(String name, String publicName, int type, String linkedClassName) {
        return register(new Property(name, RealmFieldType.values()[type], false, linkedClassName));
    }
}
