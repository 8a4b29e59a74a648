// Stand-in for the object database's row handle: a table and an object key.
package io.realm.internal;

import io.realm.internal.Row;

public class UncheckedRow implements Row {
    private final Table table;
    private final long key;

    public UncheckedRow(Table table, long key) {
        this.table = table;
        this.key = key;
    }

    public long getObjectKey() {
        return key;
    }

    public Table getTable() {
        return table;
    }

    public boolean isValid() {
        return table.isValidRow(key);
    }

    public String getString(long columnKey) {
        return (String) table.getValue(columnKey, key);
    }

    public void setString(long columnKey, String value) {
        table.setValue(columnKey, key, value);
    }

    /**
     * Clears the cell of any column, while the library's row throws IllegalArgumentException when
     * the column is not nullable.
     */
    public void setNull(long columnKey) {
        table.setValue(columnKey, key, null);
    }

    public boolean isNullLink(long columnKey) {
        return table.getValue(columnKey, key) == null;
    }

    public long getLink(long columnKey) {
        return (Long) table.getValue(columnKey, key);
    }

    public void setLink(long columnKey, long targetKey) {
        table.setValue(columnKey, key, targetKey);
    }

    public void nullifyLink(long columnKey) {
        table.setValue(columnKey, key, null);
    }

    public OsList getModelList(long columnKey) {
        return new OsList(this, columnKey);
    }
}
