// Stand-in for the object database's table: rows of cells kept in memory by object key; link lists are lists of keys.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Table {
    private final OsObjectSchemaInfo info;
    private LinkedHashMap<Long, Object[]> rows = new LinkedHashMap<>();
    private long nextKey;

    Table(OsObjectSchemaInfo info) {
        this.info = info;
    }

    public String getClassName() {
        return info.getClassName();
    }

    public String getName() {
        return "class_" + info.getClassName();
    }

    public long getColumnKey(String columnName) {
        return info.getColumnKey(columnName);
    }

    public long createRow() {
        OsSharedRealm.checkWrite();
        List<Property> properties = info.getProperties();
        Object[] cells = new Object[properties.size()];
        for (int i = 0; i < cells.length; i++) {
            if (properties.get(i).type == RealmFieldType.LIST) {
                cells[i] = new ArrayList<Long>();
            }
        }
        rows.put(nextKey, cells);
        return nextKey++;
    }

    /**
     * In this stub a duplicate key raises IllegalArgumentException after a linear scan of all
     * rows, where Realm raises RealmPrimaryKeyConstraintException.
     */
    public long createRowWithPrimaryKey(Object primaryKeyValue) {
        long column = getColumnKey(info.primaryKey);
        if (findFirst(column, primaryKeyValue) != -1) {
            throw new IllegalArgumentException("Attempting to create an object of type '" + getClassName()
                    + "' with an existing primary key value '" + primaryKeyValue + "'.");
        }
        long key = createRow();
        rows.get(key)[(int) column] = primaryKeyValue;
        return key;
    }

    public long findFirstString(long columnKey, String value) {
        return findFirst(columnKey, value);
    }

    private long findFirst(long columnKey, Object value) {
        for (Map.Entry<Long, Object[]> row : rows.entrySet()) {
            if (Objects.equals(row.getValue()[(int) columnKey], value)) {
                return row.getKey();
            }
        }
        return -1;
    }

    public List<Long> keys() {
        return new ArrayList<>(rows.keySet());
    }

    public boolean isValidRow(long key) {
        return rows.containsKey(key);
    }

    public void removeRow(long key) {
        OsSharedRealm.checkWrite();
        rows.remove(key);
    }

    public long size() {
        return rows.size();
    }

    public void setNull(long columnKey, long key, boolean isDefault) {
        setValue(columnKey, key, null);
    }

    public void setString(long columnKey, long key, String value, boolean isDefault) {
        setValue(columnKey, key, value);
    }

    public void setLink(long columnKey, long key, long targetKey, boolean isDefault) {
        setValue(columnKey, key, targetKey);
    }

    public Object getValue(long columnKey, long key) {
        return cells(key)[(int) columnKey];
    }

    void setValue(long columnKey, long key, Object value) {
        OsSharedRealm.checkWrite();
        cells(key)[(int) columnKey] = value;
    }

    private Object[] cells(long key) {
        Object[] cells = rows.get(key);
        if (cells == null) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        return cells;
    }

    Object[] snapshot() {
        LinkedHashMap<Long, Object[]> copy = new LinkedHashMap<>();
        for (Map.Entry<Long, Object[]> row : rows.entrySet()) {
            Object[] cells = row.getValue().clone();
            for (int i = 0; i < cells.length; i++) {
                if (cells[i] instanceof List) {
                    cells[i] = new ArrayList<>((List<?>) cells[i]);
                }
            }
            copy.put(row.getKey(), cells);
        }
        return new Object[] {copy, nextKey};
    }

    @SuppressWarnings("unchecked")
    void restore(Object[] snapshot) {
        rows = (LinkedHashMap<Long, Object[]>) snapshot[0];
        nextKey = (Long) snapshot[1];
    }

    void clear() {
        rows.clear();
    }
}
