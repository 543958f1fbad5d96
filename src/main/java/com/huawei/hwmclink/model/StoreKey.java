/*
 * String keys under which offline-package info, the config file version and the packages still to
 * download are stored.
 */
package com.huawei.hwmclink.model;

public final class StoreKey {
    /**
     * 存储离线包信息
     */
    public static final String OFFLINE_PACKAGE_INFO = "OFFLINE_PACKAGE_INFO";

    /**
     * 用来判断谁是最新的
     */
    public static final String CONFIG_FILE_VERSION = "CONFIG_FILE_VERSION";

    /**
     * 需要下载的内容
     */
    public static final String NEED_DOWNLOAD_PACKAGE_INFO = "NEED_DOWNLOAD_PACKAGE_INFO";




}
