// Stand-in for the object database's link list: the ordered object keys held in one list cell of a row.
package io.realm.internal;

import java.util.List;

public class OsList {
    private final UncheckedRow row;
    private final long columnKey;

    public OsList(UncheckedRow row, long columnKey) {
        this.row = row;
        this.columnKey = columnKey;
    }

    @SuppressWarnings("unchecked")
    private List<Long> keys() {
        return (List<Long>) row.getTable().getValue(columnKey, row.getObjectKey());
    }

    private List<Long> keysForWrite() {
        OsSharedRealm.checkWrite();
        return keys();
    }

    public long size() {
        return keys().size();
    }

    public boolean isValid() {
        return row.isValid();
    }

    public long getRowKey(long index) {
        return keys().get((int) index);
    }

    public void removeAll() {
        keysForWrite().clear();
    }

    public void setRow(long index, long key) {
        keysForWrite().set((int) index, key);
    }

    public void addRow(long key) {
        keysForWrite().add(key);
    }

    public void insertRow(long index, long key) {
        keysForWrite().add((int) index, key);
    }

    public void removeRow(long index) {
        keysForWrite().remove((int) index);
    }
}
