// Stand-in for Guava's ImmutableMap as the media player library bundles it.
package com.google.common.collect;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class s_2<K, V> extends AbstractMap<K, V> {
    private final Map<K, V> entries;

    public s_2(Map<? extends K, ? extends V> map) {
        this.entries = Collections.unmodifiableMap(new LinkedHashMap<>(map));
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return entries.entrySet();
    }
}
