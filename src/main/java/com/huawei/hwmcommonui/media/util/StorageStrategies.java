/*
 * Singleton forwarding isEncrypt to the strategy given to setStrategy; false while none is set.
 */
package com.huawei.hwmcommonui.media.util;

/**
 * 文件存储策略
 */
public final class StorageStrategies implements StorageStrategy {
    private static final StorageStrategies INSTANCE = new StorageStrategies();
    private StorageStrategy strategy;

    private StorageStrategies() {}

    public static StorageStrategies instance() {
        return INSTANCE;
    }

    public void setStrategy(StorageStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public boolean isEncrypt(String path) {
        // Read once so the null check and the call see the same strategy.
        StorageStrategy strategy = this.strategy;
        return strategy != null && strategy.isEncrypt(path);
    }
}
