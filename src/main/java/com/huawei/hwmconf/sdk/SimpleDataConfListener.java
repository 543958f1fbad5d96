/*
 * Gives every DataConfListener callback declared here an empty body, so an instance can be
 * registered as a listener that ignores all data-conference events, or extended to react to only a
 * few of them.
 */
package com.huawei.hwmconf.sdk;

import com.huawei.meeting.ConfExtendAsParamMsg;

/**
 * The class is neither abstract nor final, so it can be used as it is or subclassed, and it
 * compiles only because it supplies a body for each abstract method of DataConfListener.
 */
public class SimpleDataConfListener implements DataConfListener {
    /**
     * Every override here returns at once, so a subclass that overrides one needs no super call
     * and loses nothing by leaving it out.
     */
    @Override
    public void onDisconnect() {

    }

    @Override
    public void onReconnect() {

    }

    @Override
    public void onReconnectTimeout() {

    }

    @Override
    public void onSharedMemberChanged(int joinId, String asLayout, String wbLayout, String shareId) {

    }

    @Override
    public void onAsComponentLoaded() {

    }

    @Override
    public void onAsGetCodecInfo(ConfExtendAsParamMsg confExtendAsParamMsg) {

    }

    @Override
    public void updateAnnotationDrawingView() {

    }

    @Override
    public void onNontifyUiCloseCall(String callId) {

    }

    @Override
    public void onWhiteBoardStateChange(int msg) {

    }

    @Override
    public void onPageSizeChange(int pageWidth, int pageHeight) {

    }

    @Override
    public void onAnnotStateChange(long ptr) {

    }

    @Override
    public void asAttachSuccess() {

    }

    @Override
    public void onScreenShareStateChange(int type) {

    }

    @Override
    public void asAttach(int type) {

    }

    @Override
    public void onJoinDataConfSuccess() {

    }

    @Override
    public void onJoinDataConfFail() {

    }

    @Override
    public void onBfcpStop() {

    }

    @Override
    public void onDataStart() {

    }

    @Override
    public void onDataStop() {

    }

    @Override
    public void onDataRecv() {

    }

    @Override
    public void onMobilePingCallback() {

    }

    @Override
    public void onReGetBigParam(String param) {

    }

    @Override
    public void onConfLeaveWhenRecving() {

    }
}
