/*
 * One-method hook that takes a ParticipantModel so the host can route to a profile page.
 */
package com.huawei.hwmconf.presentation.dependency;

import com.huawei.hwmconf.presentation.model.ParticipantModel;

/**
 * 跳转个人信息页
 */
public interface IUserProfileHandle {

    void goRouteUserProfile(ParticipantModel participantModel);
}
