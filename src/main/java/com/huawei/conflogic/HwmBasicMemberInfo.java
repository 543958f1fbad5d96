/*
 * Mutable holder for a call party's name and number, both plain strings with no checks and null
 * until set.
 */
package com.huawei.conflogic;

/**
 * Name and number of a call party.
 */
public class HwmBasicMemberInfo {
    private String name;
    private String number;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
