// Stand-in for the object database's object builder: adds a new row to a table.
package io.realm.internal.objectstore;

import io.realm.ImportFlag;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

import java.util.Set;

public class OsObjectBuilder {
    private final Table table;

    public OsObjectBuilder(Table table, Set<ImportFlag> flags) {
        this.table = table;
    }

    /**
     * The new row gets only empty cells in this stub, while Realm's builder fills it with the
     * values added to it before.
     */
    public UncheckedRow createNewObject() {
        return new UncheckedRow(table, table.createRow());
    }
}
