/*
 * Returns a new, empty HashMap typed for the caller's keys and values.
 */
package com.huawei.hwmcommonui.utils;

import java.util.HashMap;
import java.util.Map;

public class MapFactory {
    private MapFactory() {
    }

    public static <K, V> Map<K, V> newMap() {
        return new HashMap<>();
    }
}
