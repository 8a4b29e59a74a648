package androidx.appcompat.view.menu;

import java.util.List;

/**
 * List access counted from the end: offset -1 gives the last element.
 */
public final class ListFromEnd {
    public static Object get(List list, int offsetFromEnd) {
        return list.get(list.size() + offsetFromEnd);
    }
}
