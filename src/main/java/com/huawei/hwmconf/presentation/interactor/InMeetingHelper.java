/*
 * Built once per in-meeting view. Its constructor creates each helper, and the getters hand out
 * those same instances, so every caller shares one set of listeners and state. DataConfHelper is
 * the one helper that takes no view, because it only relays share events through ConfMsgHandler.
 * ChatHelper, DeviceHelper, ShareHelper and DataConfHelper start listening only when addListener
 * is called on them.
 */
package com.huawei.hwmconf.presentation.interactor;

import com.huawei.hwmconf.presentation.view.InMeetingView;

/**
 * Holds the helpers the in-meeting presenter drives, all bound to the same view.
 */
public class InMeetingHelper {
    private final ConfHelper confHelper;
    private final CallHelper callHelper;
    private final ShareHelper shareHelper;
    private final DeviceHelper deviceHelper;
    private final DataConfHelper dataConfHelper = new DataConfHelper();
    private final CommonHelper commonHelper;
    private final ChatHelper chatHelper;

    public InMeetingHelper(InMeetingView inMeetingView) {
        confHelper = new ConfHelperImpl(inMeetingView);
        callHelper = new CallHelperImpl(inMeetingView);
        shareHelper = new ShareHelper(inMeetingView);
        deviceHelper = new DeviceHelper(inMeetingView);
        commonHelper = new CommonHelperImpl(inMeetingView);
        chatHelper = new ChatHelper(inMeetingView);
    }

    public ConfHelper getConfHelper() {
        return confHelper;
    }

    public CallHelper getCallHelper() {
        return callHelper;
    }

    public ShareHelper getShareHelper() {
        return shareHelper;
    }

    public DeviceHelper getDeviceHelper() {
        return deviceHelper;
    }

    public DataConfHelper getDataConfHelper() {
        return dataConfHelper;
    }

    public CommonHelper getCommonHelper() {
        return commonHelper;
    }

    public ChatHelper getChatHelper() {
        return chatHelper;
    }
}
