// Stand-in for the object database's class schema: the class name, its properties in column order and its primary key.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.List;

public class OsObjectSchemaInfo {
    private static final List<OsObjectSchemaInfo> registry = new ArrayList<>();

    public final long nativePtr;
    private final String className;
    private final List<Property> properties = new ArrayList<>();
    String primaryKey;

    public OsObjectSchemaInfo(String publicName, String className, boolean embedded, String primaryKey) {
        this.className = className;
        this.primaryKey = primaryKey;
        synchronized (registry) {
            registry.add(this);
            nativePtr = registry.size() - 1;
        }
    }

    /**
     * computedProperties is ignored in this stub, so backlink properties never join the schema,
     * unlike Realm, which registers them too.
     */
    public static void addProperties(long nativePtr, long[] persistedProperties, long[] computedProperties) {
        OsObjectSchemaInfo info;
        synchronized (registry) {
            info = registry.get((int) nativePtr);
        }
        for (long ptr : persistedProperties) {
            info.add(Property.get(ptr));
        }
    }

    private void add(Property property) {
        properties.add(property);
        if (property.isPrimaryKey) {
            primaryKey = property.name;
        }
    }

    public String getClassName() {
        return className;
    }

    public List<Property> getProperties() {
        return properties;
    }

    /** The column key of the named property, or -1. */
    public long getColumnKey(String name) {
        for (int i = 0; i < properties.size(); i++) {
            if (properties.get(i).name.equals(name)) {
                return i;
            }
        }
        return -1;
    }

    public static final class Builder {
        private final OsObjectSchemaInfo info;

        public Builder(String publicName, String className, boolean embedded, int persistedPropertyCapacity, int computedPropertyCapacity) {
            info = new OsObjectSchemaInfo(publicName, className, embedded, null);
        }

        public Builder addPersistedProperty(String publicName, String name, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed, boolean isRequired) {
            info.add(new Property(name, type, isPrimaryKey, null));
            return this;
        }

        public Builder addPersistedLinkProperty(String publicName, String name, RealmFieldType type, String linkedClassName) {
            info.add(new Property(name, type, false, linkedClassName));
            return this;
        }

        public OsObjectSchemaInfo build() {
            return info;
        }
    }
}
