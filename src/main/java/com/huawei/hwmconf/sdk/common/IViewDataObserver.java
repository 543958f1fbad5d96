package com.huawei.hwmconf.sdk.common;

/**
 * Observer of the view data changes posted through ConfMsgHandler, keyed by a data code.
 */
public interface IViewDataObserver {
    /**
     * What data holds depends on dataCode.
     */
    void viewDataChanged(int dataCode, Object data);

    void registerListenerService();

    void unRegisterListenService();
}
