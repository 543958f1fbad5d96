/*
 * Wraps one badge count fixed at construction; there is no range check, so any int passes through.
 */
package com.huawei.hwmbiz.eventbus;

public class BadgeNumState {
    private int badgeNum;

    public BadgeNumState(int badgeNum) {
        this.badgeNum = badgeNum;
    }

    public int getBadgeNum() {
        return badgeNum;
    }
}
