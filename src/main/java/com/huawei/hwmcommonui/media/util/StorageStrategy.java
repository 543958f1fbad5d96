package com.huawei.hwmcommonui.media.util;

/**
 * 文件存储策略
 */
public interface StorageStrategy {
    /**
     * 是否需要加密、解密
     *
     * @param path 文件路径
     * @return 需要加密、解密时为true
     */
    boolean isEncrypt(String path);
}
