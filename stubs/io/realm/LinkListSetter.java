// Stand-in for the object database's link-list helper: writes one row at an index and returns the next loop index.
package io.realm;

import io.realm.internal.OsList;
import io.realm.internal.Row;

public final class LinkListSetter {
    public static int setAndAdvance(Row row, OsList links, int index, int i, int step) {
        links.setRow(index, row.getObjectKey());
        return i + step;
    }
}
