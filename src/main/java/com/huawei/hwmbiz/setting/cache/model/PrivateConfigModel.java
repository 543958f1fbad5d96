/*
 * Stores private settings as string keys mapped to string values, with typed getters and setters
 * that convert on the way in and out. Getters treat a missing key as "", so getIntValue then gives
 * 0 and getBooleanValue gives false.
 */
package com.huawei.hwmbiz.setting.cache.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's private settings as key-value strings. A boolean is stored as "true"/"false" and
 * also read as true from "1".
 */
public class PrivateConfigModel {
    private final Map<String, String> items = new HashMap<>();

    /**
     * Returns the map itself, so changes made through it change this model.
     */
    public Map<String, String> getItems() {
        return items;
    }

    public void setConfigItem(String key, String value) {
        items.put(key, value);
    }

    public String getStringValue(String key) {
        String value = items.get(key);
        return value == null ? "" : value;
    }

    public void setStringValue(String key, String value) {
        items.put(key, value);
    }

    public int getIntValue(String key) {
        try {
            // Trims first, so " 7 " gives 7; empty or non-numeric text gives 0.
            return Integer.parseInt(getStringValue(key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setIntValue(String key, int value) {
        items.put(key, String.valueOf(value));
    }

    public boolean getBooleanValue(String key) {
        String value = getStringValue(key);
        // "TRUE" passes the case-insensitive check, but "1" must match exactly.
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    public void setBooleanValue(String key, boolean value) {
        items.put(key, String.valueOf(value));
    }
}
