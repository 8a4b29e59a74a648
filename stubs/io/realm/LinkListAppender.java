// Stand-in for the object database's link-list helper: appends one row and returns the next loop index.
package io.realm;

import io.realm.internal.OsList;
import io.realm.internal.Row;

public final class LinkListAppender {
    public static int appendAndAdvance(Row row, OsList links, int i, int step) {
        links.addRow(row.getObjectKey());
        return i + step;
    }
}
