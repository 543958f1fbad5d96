/*
 * Smallest view contract here: the network detection screen can only close itself.
 */
package com.huawei.hwmconf.presentation.view;

public interface NetworkDetectionView {
    void justFinish();
}
