// Stand-in for an outlined helper of the ads identifier library: a map holding one pair.
package com.google.android.gms.ads.identifier;

import java.util.HashMap;
import java.util.Map;

public final class SingleEntryMap {
    public static Map<String, String> of(String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
