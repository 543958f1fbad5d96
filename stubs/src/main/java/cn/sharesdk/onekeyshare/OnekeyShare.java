// Stand-in for ShareSDK's share sheet. The share services are not here: show() hands the title, text and link to the
// Android share chooser (target "SystemShare"; an image-only share carries no image) and reports the hand-over as done.
package cn.sharesdk.onekeyshare;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {
    public static final String SYSTEM_SHARE = "SystemShare";

    private final Platform.ShareParams params = new Platform.ShareParams();
    private String imageUrl;
    private PlatformActionListener callback;
    private ShareContentCustomizeCallback shareContentCustomizeCallback;
    private boolean disappearShareToast;

    public String getTitle() { return params.getTitle(); }
    public void setTitle(String title) { params.setTitle(title); }
    public String getTitleUrl() { return params.getTitleUrl(); }
    public void setTitleUrl(String titleUrl) { params.setTitleUrl(titleUrl); }
    public String getText() { return params.getText(); }
    public void setText(String text) { params.setText(text); }
    public String getUrl() { return params.getUrl(); }
    public void setUrl(String url) { params.setUrl(url); }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public PlatformActionListener getCallback() { return callback; }
    public void setCallback(PlatformActionListener callback) { this.callback = callback; }
    public ShareContentCustomizeCallback getShareContentCustomizeCallback() { return shareContentCustomizeCallback; }
    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback cb) { this.shareContentCustomizeCallback = cb; }

    /** The stand-in shows no toasts of its own, so this flag changes nothing. */
    public boolean getDisappearShareToast() { return disappearShareToast; }
    public void setDisappearShareToast(boolean disappear) { this.disappearShareToast = disappear; }

    public void show(Context context) {
        Platform platform = new Platform(SYSTEM_SHARE);
        if (shareContentCustomizeCallback != null) {
            shareContentCustomizeCallback.onShare(platform, params);
        }
        StringBuilder text = new StringBuilder();
        for (String part : new String[] {params.getText(), params.getUrl() != null ? params.getUrl() : params.getTitleUrl()}) {
            if (part != null && !part.isEmpty()) {
                text.append(text.length() > 0 ? "\n" : "").append(part);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, params.getTitle())
                .putExtra(Intent.EXTRA_TEXT, text.toString());
        try {
            context.startActivity(Intent.createChooser(send, params.getTitle()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            if (callback != null) {
                callback.onComplete(platform, Platform.ACTION_SHARE, new HashMap<>());
            }
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                callback.onError(platform, Platform.ACTION_SHARE, e);
            }
        }
    }
}
