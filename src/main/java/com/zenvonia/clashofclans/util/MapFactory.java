/*
 * Returns a new, empty, mutable HashMap on each call.
 */
package com.zenvonia.clashofclans.util;

import java.util.HashMap;
import java.util.Map;

public class MapFactory {
    public static <K, V> Map<K, V> create() {
        return new HashMap<K, V>();
    }
}
