// Stand-in for the object database's row interface: one stored object's cells, read and written by column key.
package io.realm.internal;

import io.realm.internal.OsList;
import io.realm.internal.Table;

public interface Row {
    long getObjectKey();

    Table getTable();

    boolean isValid();

    String getString(long columnKey);

    void setString(long columnKey, String value);

    void setNull(long columnKey);

    boolean isNullLink(long columnKey);

    long getLink(long columnKey);

    void setLink(long columnKey, long targetKey);

    void nullifyLink(long columnKey);

    OsList getModelList(long columnKey);
}
