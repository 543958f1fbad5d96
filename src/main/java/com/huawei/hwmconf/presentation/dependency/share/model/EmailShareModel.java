/*
 * Share option that hands a title and body to a mail app through ShareUtil. If no mail app takes
 * the request, it warns the user with a short toast. The caller sets both fields through the
 * setters before the popup calls handleShareAction.
 */
package com.huawei.hwmconf.presentation.dependency.share.model;

import android.content.Context;
import android.widget.Toast;

import com.huawei.hwmcommonui.ui.dependency.IShareModel;
import com.huawei.hwmcommonui.utils.ShareUtil;
import com.huawei.hwmmobileconfui.R;

public class EmailShareModel implements IShareModel {
    private String title;
    private String content;

    @Override
    public int getPopupWinItemId() {
        return R.id.hwmconf_common_email_invite;
    }

    @Override
    public int getPopupWinIconRes() {
        return com.mapp.hccommonui.R.drawable.hwmconf_comui_share_to_email;
    }

    @Override
    public int getPopupWinItemNameRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_share_cloudlink_invite_email;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 实现点击分享按钮的处理
     */
    @Override
    public void handleShareAction(Context context) {
        // A false result from shareToMail is treated as no mail app being installed, so the
        // uninstalled message is shown. On success nothing further is shown.
        if (!ShareUtil.shareToMail(title, content, context)) {
            Toast.makeText(
                    context,
                    com.huawei.cloudlink.permission.R.string.hwmconf_share_cloudlink_to_email_uninstalled,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
