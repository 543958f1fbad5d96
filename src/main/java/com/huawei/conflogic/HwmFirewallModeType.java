/*
 * Each constant holds a fixed integer index that getIndex hands back unchanged.
 */
package com.huawei.conflogic;

/**
 * Firewall traversal mode.
 */
public enum HwmFirewallModeType {
;

    private final int index;

    HwmFirewallModeType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
