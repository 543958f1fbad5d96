/*
 * Handles a kick-out by showing the state's message in a non-cancellable dialog on the current
 * activity. Its OK button opens the first login page with openUrlClearTop.
 */
package com.huawei.cloudlink.openapi.dependency.kickout;

import android.app.Activity;
import android.app.AlertDialog;

import com.huawei.hwmbiz.eventbus.KickOutState;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmfoundation.utils.route.Router;

/**
 * Default kick-out handling: after logout, tells the user why and returns to the first login page.
 */
public class KickOutDefaultHandle extends KickOutSilentHandle {
    private static final String FIRST_LOGIN_URL = "cloudlink://hwmeeting/launcher?page=firstlogin";

    @Override
    public void doAfterKickOut(KickOutState kickOutState) {
        Activity activity = HCActivityManager.getInstance().getCurActivity();
        // Without an activity to host the dialog or a message to show, the page is opened at once
        // and the user sees no explanation.
        if (activity == null || kickOutState == null || kickOutState.msg == null || kickOutState.msg.isEmpty()) {
            Router.openUrlClearTop(FIRST_LOGIN_URL);
            return;
        }
        new AlertDialog.Builder(activity)
            .setMessage(kickOutState.msg)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                // Dismissed before routing, so the dialog does not stay attached to the activity
                // that is being cleared.
                dialog.dismiss();
                Router.openUrlClearTop(FIRST_LOGIN_URL);
            })
            .show();
    }
}
