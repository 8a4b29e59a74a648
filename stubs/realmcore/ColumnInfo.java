// Stand-in for the object database's column map: each field's column key, found by name in the schema.
package realmcore;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.Property;

import java.util.List;

public abstract class ColumnInfo {
    protected ColumnInfo(int columnCount, boolean mutable) {
    }

    protected final long addColumnDetails(String javaName, String internalName, OsObjectSchemaInfo objectSchemaInfo) {
        List<Property> properties = objectSchemaInfo.getProperties();
        for (int i = 0; i < properties.size(); i++) {
            if (properties.get(i).name.equals(internalName)) {
                return i;
            }
        }
        throw new IllegalStateException("Property '" + internalName + "' not found in class '" + objectSchemaInfo.getClassName() + "'.");
    }

    protected abstract void copy(ColumnInfo src, ColumnInfo dst);
}
