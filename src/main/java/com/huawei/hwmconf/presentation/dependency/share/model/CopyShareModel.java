/*
 * Share option that copies prepared text to the clipboard and confirms it with a toast. The caller
 * fills the content and, if it wants, the toast text through the setters before the click reaches
 * handleShareAction. The three getters give the popup its item id, icon and label.
 */
package com.huawei.hwmconf.presentation.dependency.share.model;

import android.content.Context;

import com.huawei.hwmcommonui.ui.dependency.IShareModel;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmcommonui.utils.ClipboardUtil;
import com.mapp.hccommonui.R;

public class CopyShareModel implements IShareModel {
    private String content;
    private String toastMsg;

    @Override
    public int getPopupWinItemId() {
        return R.id.hwmconf_participant_meeting_link_copy;
    }

    @Override
    public int getPopupWinIconRes() {
        return R.drawable.hwmconf_comui_share_to_clipboard;
    }

    @Override
    public int getPopupWinItemNameRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_share_cloudlink_invite_copy;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getToastMsg() {
        return toastMsg;
    }

    public void setToastMsg(String toastMsg) {
        this.toastMsg = toastMsg;
    }

    /**
     * 实现点击分享按钮的处理
     */
    @Override
    public void handleShareAction(Context context) {
        // A null message falls back to the default copy-success text, and that text is stored in
        // the field, so later clicks reuse it. An empty string is not null, so it is kept and
        // shown as given.
        if (toastMsg == null) {
            toastMsg = context.getResources()
                    .getString(com.huawei.cloudlink.permission.R.string.hwmconf_share_cloudlink_to_copy_success_default);
        }
        // The copy happens before the toast is shown, so the confirmation follows the clipboard
        // write.
        ClipboardUtil.doCopy(content, context);
        ToastBuilder.getInstance()
                .setmContextReference(context)
                .setmText(toastMsg)
                .showToast();
    }
}
