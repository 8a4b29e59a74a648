// Stand-in for Guava's ImmutableList as the media player library bundles it.
package com.google.common.collect;

import java.util.AbstractList;

public final class j0_2<E> extends AbstractList<E> {
    @SuppressWarnings("rawtypes")
    public static final j0_2 k = new j0_2<>();
    private final Object[] items;

    public j0_2(E... items) {
        this.items = items.clone();
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
