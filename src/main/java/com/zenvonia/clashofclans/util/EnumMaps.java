/*
 * Creates empty EnumMaps for the given enum class; newMap is the same call, and a null class
 * throws.
 */
package com.zenvonia.clashofclans.util;

import java.util.EnumMap;
import java.util.Map;

public class EnumMaps {
    public static <K extends Enum<K>, V> Map<K, V> create(Class<K> keyType) {
        return new EnumMap<K, V>(keyType);
    }

    public static <K extends Enum<K>, V> Map<K, V> newMap(Class<K> keyType) {
        return create(keyType);
    }
}
