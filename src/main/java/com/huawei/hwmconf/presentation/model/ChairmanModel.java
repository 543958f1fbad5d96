/*
 * Carries two flags: whether the local user is chairman and whether any chairman exists. Both
 * start false, and the package-private fields can also be set directly.
 */
package com.huawei.hwmconf.presentation.model;

public class ChairmanModel {

    // 是否自己是主持人
    boolean isSelfChairMan;

    // 是否有主持人
    boolean hasChairMan;

    public boolean isSelfChairMan() {
        return isSelfChairMan;
    }

    public void setSelfChairMan(boolean selfChairMan) {
        isSelfChairMan = selfChairMan;
    }

    public boolean isHasChairMan() {
        return hasChairMan;
    }

    public void setHasChairMan(boolean hasChairMan) {
        this.hasChairMan = hasChairMan;
    }
}
