// Stand-in for ShareSDK's share sheet. The share services are not here: show() hands the caller's customize callback
// Wechat, as the platform a person picks on the sheet, then hands the title, text and link, and an
// image as a PNG it writes to the cache (EXTRA_STREAM, type image/png), to the Android share chooser and reports the
// hand-over as done.
package cn.sharesdk.onekeyshare;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.friends.Wechat;

public class OnekeyShare {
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
    /**
     * show() never reads imageUrl, so an image given only by its address is not shared by this
     * stub, unlike ShareSDK, which fetches and shares the image at that URL.
     */
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public PlatformActionListener getCallback() { return callback; }
    public void setCallback(PlatformActionListener callback) { this.callback = callback; }
    public ShareContentCustomizeCallback getShareContentCustomizeCallback() { return shareContentCustomizeCallback; }
    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback cb) { this.shareContentCustomizeCallback = cb; }

    /** The stand-in shows no toasts of its own, so this flag changes nothing. */
    public boolean getDisappearShareToast() { return disappearShareToast; }
    public void setDisappearShareToast(boolean disappear) { this.disappearShareToast = disappear; }

    public void show(Context context) {
        Platform platform = new Platform(Wechat.NAME);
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
            if (params.getImageData() != null) {
                File png = new File(context.getCacheDir(), "share.png");
                try (OutputStream out = new FileOutputStream(png)) {
                    params.getImageData().compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                send.setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(png));
            }
            context.startActivity(Intent.createChooser(send, params.getTitle()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            if (callback != null) {
                callback.onComplete(platform, Platform.ACTION_SHARE, new HashMap<>());
            }
        } catch (ActivityNotFoundException | IOException e) {
            if (callback != null) {
                callback.onError(platform, Platform.ACTION_SHARE, e);
            }
        }
    }
}
