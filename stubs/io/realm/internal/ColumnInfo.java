// Stand-in for the object database's column map: each field's column key, found by name in the schema.
package io.realm.internal;

import io.realm.internal.OsObjectSchemaInfo;

public abstract class ColumnInfo {
    protected ColumnInfo(int columnCount, boolean mutable) {
    }

    protected final long addColumnDetails(String javaName, String internalName, OsObjectSchemaInfo objectSchemaInfo) {
        long key = objectSchemaInfo.getColumnKey(internalName);
        if (key != -1) {
            return key;
        }
        throw new IllegalStateException("Property '" + internalName + "' not found in class '" + objectSchemaInfo.getClassName() + "'.");
    }

    protected abstract void copy(ColumnInfo src, ColumnInfo dst);
}
