/*
 * Names each sharing scenario, before or during a meeting or webinar, for guests or audience. Each
 * constant carries a descriptive label.
 */
package com.huawei.hwmconf.presentation.dependency.share.model;

public enum ShareTypeEnum {
    SHARE_PREPARE_CONF("会前分享"),
    SHARE_IN_PREPARE_WEBINAR_GUEST("网络研讨会，会前分享给嘉宾"),
    SHARE_IN_PREPARE_WEBINAR_AUDIENCE("网络研讨会，会前分享给观众"),
    SHARE_IN_CONF("会中分享"),
    SHARE_IN_WEBINAR_GUEST("网络研讨会，会中分享给嘉宾"),
    SHARE_IN_WEBINAR_AUDIENCE("网络研讨会，会中分享给观众");

    private String type;

    ShareTypeEnum(String index) {
        this.type = index;
    }
}
