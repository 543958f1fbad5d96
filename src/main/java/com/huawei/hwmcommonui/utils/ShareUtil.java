/*
 * Sends a subject and body to a mail app through a mailto intent, and reports whether one could be
 * opened.
 */
package com.huawei.hwmcommonui.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ShareUtil {
    private ShareUtil() {
    }

    /**
     * Opens a mail app with subject and body; false when no app handles mailto.
     */
    public static boolean shareToMail(String title, String content, Context context) {
        // A bare mailto: URI with ACTION_SENDTO limits the choice to mail apps and leaves the
        // recipient empty.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        // NEW_TASK lets a non-activity context start the mail app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
