/*
 * Contract for the conference presentation helper. It covers listener setup, entering the meeting
 * screen from start, incoming, return, join, anonymous-join and float-window paths through
 * Intents, accepting or rejecting an incoming conference, muting, hand raising, recording and
 * leaving.
 */
package com.huawei.hwmconf.presentation.interactor;

import android.content.Intent;

import com.huawei.hwmconf.sdk.ConfApi;

public interface ConfHelper {
    void destroy();

    void addListener();

    void removeListener();

    void leaveOrEndConf();

    void handleRaiseHandsUp(int raiseType, boolean isChairman);

    void muteSelf(boolean bChanged);

    void startConfInitData(Intent intent);

    void incomingConfInitData(Intent intent);

    void returnConfInitData(Intent intent);

    void acceptConf(boolean isVideo);

    void rejectConf();

    void exit();

    void showFloatWindow();

    void joinConfInitData(Intent intent);

    void anonymousJoinConfInitData(Intent intent);

    void floatWindowReturnConf();

    ConfApi getConfApi();

    /**
     * 开始/停止录制入口
     * @param startRec true：开始录制 false:停止录制
     */
    void handleStartRecord(boolean startRec);

    void onClickAudienceJoin();

    void onBackPressed();
}
