package com.huawei.hwmconf.sdk.dependency;

import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;

/**
 * Builds the shareable link of a conference.
 */
public interface IConfLinkHandle {
    /**
     * Receives the conference whose link is wanted and returns the link text.
     */
    String buildConfLink(ConfInfo confInfo);
}
