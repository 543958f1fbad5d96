/*
 * Sends the three stored strings as one plain-text share. It first targets the app named by
 * WECHAT_PACKAGE; if that app cannot handle the share, it opens a general chooser. The setters
 * must run before handleShareAction.
 */
package com.huawei.hwmconf.presentation.dependency.share.model;

import android.content.Context;
import android.content.Intent;

import com.huawei.hwmcommonui.ui.dependency.IShareModel;
import com.huawei.hwmmobileconfui.R;

/**
 * Share entry that sends the title, message and link as text to WeChat, or to the system share
 * sheet when WeChat is not installed.
 */
public class WeChatShareModel implements IShareModel {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private String title;
    private String message;
    private String url;

    @Override
    public int getPopupWinItemId() {
        return R.id.hwmconf_common_wechat_invite;
    }

    @Override
    public int getPopupWinIconRes() {
        return R.drawable.hwmconf_comui_share_to_wechat;
    }

    @Override
    public int getPopupWinItemNameRes() {
        return R.string.hwmconf_share_wechat;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void handleShareAction(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // Joins the fields with newlines; title "T", message "M" and url "U" give "T\nM\nU". The
        // title is also sent as the subject.
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + message + "\n" + url);
        intent.setPackage(WECHAT_PACKAGE);
        // A null result means no installed activity in that package accepts the share. The package
        // is then cleared and the intent wrapped in a chooser titled with the title.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent.setPackage(null);
            intent = Intent.createChooser(intent, title);
        }
        // Added after any wrapping, so it applies to whichever intent is actually started.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
