/*
 * Hands the stored text to whatever SMS app handles the smsto scheme. The recipient is left empty,
 * so the user chooses it. setContent must run first for the body to be filled.
 */
package com.huawei.hwmconf.presentation.dependency.share.model;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.huawei.hwmcommonui.ui.dependency.IShareModel;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;

/**
 * Share entry that opens the SMS composer with the content as the message body.
 */
public class SmsShareModel implements IShareModel {
    private static final String TAG = SmsShareModel.class.getSimpleName();
    private String content;

    @Override
    public int getPopupWinItemId() {
        return R.id.hwmconf_common_sms_invite;
    }

    @Override
    public int getPopupWinIconRes() {
        return R.drawable.hwmconf_comui_share_to_sms;
    }

    @Override
    public int getPopupWinItemNameRes() {
        return R.string.hwmconf_ui_sms;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void handleShareAction(Context context) {
        // An empty smsto address opens the composer with no recipient filled in.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", content);
        // Needed when the context is not an Activity, for example an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // A device with no SMS handler only produces a log line, not a crash.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            HCLog.e(TAG, "no sms app");
        }
    }
}
