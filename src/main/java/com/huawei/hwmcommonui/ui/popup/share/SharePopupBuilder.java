/*
 * Gathers share items and a click hook, then opens a SharePopup over the given activity with those
 * items and a cancel label taken from the platform's own string resources. show() first closes any
 * popup this builder opened before, so one builder keeps at most one popup on screen. dismiss()
 * closes the popup and drops the reference.
 */
package com.huawei.hwmcommonui.ui.popup.share;

import android.app.Activity;

import com.huawei.hwmcommonui.ui.dependency.IShareModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects share items and shows them in a SharePopup.
 */
public class SharePopupBuilder {
    private final Activity activity;

    private final List<IShareModel> items = new ArrayList<>();

    private SharePopup.SharePopupItemClickHook itemClickHook;

    private SharePopup sharePopup;

    public SharePopupBuilder(Activity activity) {
        this.activity = activity;
    }

    public SharePopupBuilder addShareItems(List<IShareModel> shareItems) {
        if (shareItems != null) {
            // Items accumulate across calls; a null list adds nothing.
            items.addAll(shareItems);
        }
        return this;
    }

    public SharePopupBuilder setSharePopupItemClickHook(SharePopup.SharePopupItemClickHook hook) {
        itemClickHook = hook;
        return this;
    }

    public SharePopup show() {
        dismiss();
        sharePopup = new SharePopup(activity, items, activity.getString(android.R.string.cancel));
        sharePopup.setSharePopupItemClickHook(itemClickHook);
        sharePopup.show();
        return sharePopup;
    }

    public void dismiss() {
        if (sharePopup != null && sharePopup.isShowing()) {
            sharePopup.dismiss();
        }
        sharePopup = null;
    }
}
