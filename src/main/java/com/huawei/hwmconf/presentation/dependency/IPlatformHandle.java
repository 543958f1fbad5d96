package com.huawei.hwmconf.presentation.dependency;

/**
 * The client platform type reported by this integration.
 */
public interface IPlatformHandle {

    /**
     * The meaning of the integer is defined by the integration.
     */
    int getPlatformType();
}
