/*
 * Runnable that, during an audio-only conference, writes the time since the conference started
 * into the in-meeting view's audio description, after the localized on-meeting label.
 */
package com.huawei.hwmconf.presentation.interactor;

import com.huawei.cloudlink.permission.R;
import com.huawei.hwmconf.sdk.util.BaseDateUtil;
import com.huawei.hwmconf.sdk.util.Utils;

class AudioConfTimeRefresher implements Runnable {
    final ConfHelperImpl confHelperImpl;

    AudioConfTimeRefresher(ConfHelperImpl confHelperImpl) {
        this.confHelperImpl = confHelperImpl;
    }

    /**
     * 音频会议中刷新已开会时长
     */
    @Override
    public void run() {
        if (confHelperImpl.mInMeetingView == null) {
            return;
        }
        long curTime;
        // The text is not updated for video conferences or while the start time is still 0. For
        // example, a start 125000 ms ago gives curTime 125000 / 1000 = 125 seconds, which
        // BaseDateUtil then formats.
        if (!confHelperImpl.getConfApi().isVideoConf() && confHelperImpl.getConfApi().getConfStartTime() != 0) {
            curTime = (System.currentTimeMillis() - confHelperImpl.getConfApi().getConfStartTime()) / 1000L;
            String onMeetingTime = BaseDateUtil.formatTimeFString(curTime);
            confHelperImpl.mInMeetingView.setAudioConfDesc(Utils.getApp().getString(R.string.hwmconf_is_on_meeting) + ": " + onMeetingTime);
        }
    }
}
