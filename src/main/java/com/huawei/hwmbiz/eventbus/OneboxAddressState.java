/*
 * Wraps the oneboxAddress string set at construction; the field is package-visible and not final.
 */
package com.huawei.hwmbiz.eventbus;

public class OneboxAddressState {
    String oneboxAddress;

    public OneboxAddressState(String oneboxAddress) {
        this.oneboxAddress = oneboxAddress;
    }

    public String getOneboxAddress() {
        return oneboxAddress;
    }
}
