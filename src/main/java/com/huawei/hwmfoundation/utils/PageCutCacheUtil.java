/*
 * Process-wide map from a key to a JSONArray of pages; every access is synchronized on the single
 * instance.
 */
package com.huawei.hwmfoundation.utils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory store that lets web pages hand paged JSON data to one another.
 */
public class PageCutCacheUtil {
    private static final PageCutCacheUtil INSTANCE = new PageCutCacheUtil();

    private final Map<String, JSONArray> cache = new HashMap<>();

    private PageCutCacheUtil() {
    }

    public static PageCutCacheUtil getInstance() {
        return INSTANCE;
    }

    public synchronized void write(String key, Object value, int pageNum) {
        JSONArray pages = cache.get(key);
        if (pages == null) {
            pages = new JSONArray();
            cache.put(key, pages);
        }
        try {
            // Stores the value at index pageNum and pads skipped slots with null; a negative page
            // is clamped to 0, and if the indexed put throws, the value is appended instead.
            pages.put(Math.max(pageNum, 0), value);
        } catch (JSONException e) {
            pages.put(value);
        }
    }

    public synchronized void writeAll(String key, JSONArray values) {
        cache.put(key, values);
    }

    public synchronized JSONArray read(String key) {
        JSONArray pages = cache.get(key);
        // Returns the stored array itself, so readers see later writes; an unknown key gives a new
        // empty array that is not stored.
        return pages == null ? new JSONArray() : pages;
    }

    public synchronized void clear(String key) {
        cache.remove(key);
    }
}
