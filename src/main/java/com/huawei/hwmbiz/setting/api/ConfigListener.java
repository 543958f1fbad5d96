package com.huawei.hwmbiz.setting.api;

/**
 * Told after a private config value was written.
 */
public interface ConfigListener {
    /**
     * Values arrive as strings: booleans and ints go through String.valueOf, for example "true" or
     * "3".
     */
    void onConfigChanged(String key, String value);
}
