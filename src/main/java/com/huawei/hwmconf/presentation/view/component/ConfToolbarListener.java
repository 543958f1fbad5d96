/*
 * The callback contract between the conference toolbar and details bar views and the screen that
 * owns them. There is one method per user action: mic, camera, leave, chat, invite, share,
 * password visibility and the rest. There are also two visibility notifications and one query
 * about whether the more-menu popup is showing.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.view.View;

public interface ConfToolbarListener {
    void onClickMic();

    void onClickSpeaker();

    void onClickCamera();

    void onClickLeave();

    void onClickHands();

    void onClickSwitchCamera();

    void onClickChat();

    /**
     * Receives the view that the more-menu popup should be anchored to.
     */
    void showMoreMenu(View relatedAnchor);

    void onClickInvite();

    void onClickParticipant();

    void onClickShareConfLink();

    void onClickCopy();

    void onClickConfDetail();

    /**
     * The flag says whether the chairman password should now be shown or hidden;
     * onClickShowOrHideGuestPwd does the same for the guest password.
     */
    void onClickShowOrHideChairmanPwd(boolean isShow);

    void onClickShowOrHideGuestPwd(boolean isShow);

    void onClickShare();

    void onClickTransVideo();

    void onClickExit();

    /**
     * Lets the toolbar ask whether the more-menu popup is currently open.
     */
    boolean isMorePopupWindowShow();

    void onClickQos();

    void onClickAudienceJoin();

    /**
     * Reports the toolbar's new visibility; onDetailBarVisibilityChanged reports the same for the
     * details bar.
     */
    void onToolbarVisibilityChanged(boolean isShow);

    void onDetailBarVisibilityChanged(boolean isShow);
}
