package com.huawei.hwmconf.presentation.dependency;

/**
 * Differences of the anonymous join between integrations.
 */
public interface IAnonymousJoinConfDifferenceHandle {

    /**
     * Whether an anonymous join must verify the user's phone first.
     */
    boolean isNeedPhoneVerfication();
}
