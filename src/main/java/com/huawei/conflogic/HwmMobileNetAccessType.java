/*
 * Maps each mobile network access type to a fixed int code and back, with enumOf returning null
 * for an unknown code.
 */
package com.huawei.conflogic;

public enum HwmMobileNetAccessType {
    MOBILE_NET_ACCESS_TYPE_ETHERNET(5),
    MOBILE_NET_ACCESS_TYPE_2G(0),
    MOBILE_NET_ACCESS_TYPE_3G(1),
    MOBILE_NET_ACCESS_TYPE_BUTT(6),
    MOBILE_NET_ACCESS_TYPE_WIFI(4),
    MOBILE_NET_ACCESS_TYPE_4G(2),
    MOBILE_NET_ACCESS_TYPE_5G(3);

    private int index;

    private HwmMobileNetAccessType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns the numeric code, not the constant name.
     */
    @Override
    public String toString() {
        return String.valueOf(index);
    }

    /**
     * Codes 0 to 6 are each used once: enumOf(2) returns MOBILE_NET_ACCESS_TYPE_4G, while
     * enumOf(7) returns null.
     */
    public static HwmMobileNetAccessType enumOf(int index) {
        for (HwmMobileNetAccessType obj : values()) {
            if (obj.index == index) {
                return obj;
            }
        }
        return null;
    }
}
