// Stand-in for the object database's schema view: column maps per model class, built on first use.
package io.realm;

import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.ColumnInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the library's abstract RealmSchema, this one is concrete and offers only getColumnInfo,
 * which builds the schema info once from the mediator and caches each class's column map.
 */
public class RealmSchema {
    private final RealmProxyMediator mediator;
    private final Map<Class<? extends RealmModel>, ColumnInfo> columnInfos = new HashMap<>();
    private OsSchemaInfo schemaInfo;

    RealmSchema(RealmProxyMediator mediator) {
        this.mediator = mediator;
    }

    public ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        ColumnInfo columnInfo = columnInfos.get(clazz);
        if (columnInfo == null) {
            if (schemaInfo == null) {
                schemaInfo = new OsSchemaInfo(mediator.getExpectedObjectSchemaInfoMap().values());
            }
            columnInfo = mediator.createColumnInfo(clazz, schemaInfo);
            columnInfos.put(clazz, columnInfo);
        }
        return columnInfo;
    }
}
