package com.huawei.hwmconf.presentation.dependency;

/**
 * Where to go when rejoining a conference after a recall failed.
 */
public interface IRecallDifferenceHandle {

    /**
     * Called instead of rejoining once a recall has failed.
     */
    void goRouteAfterRecallFailed();
}
