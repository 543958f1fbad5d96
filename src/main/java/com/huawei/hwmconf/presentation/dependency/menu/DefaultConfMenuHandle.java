package com.huawei.hwmconf.presentation.dependency.menu;

/**
 * The conference menu handle used when the integration sets none.
 */
public class DefaultConfMenuHandle implements IConfMenuHandle {
}
