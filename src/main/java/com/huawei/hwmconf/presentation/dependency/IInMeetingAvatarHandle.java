package com.huawei.hwmconf.presentation.dependency;

import android.widget.ImageView;

/**
 * 会中头像的加载
 */
public interface IInMeetingAvatarHandle {


    /**
     * 加载会中联系人头像
     * @param url
     * @param view
     */
    void loadContactAvatar(String url, ImageView view);
}
