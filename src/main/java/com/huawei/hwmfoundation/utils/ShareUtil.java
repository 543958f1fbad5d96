package com.huawei.hwmfoundation.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.FileUriExposedException;

import com.huawei.hwmlogger.HCLog;

import java.io.File;

/**
 * Hands a file to a mail app.
 */
public class ShareUtil {
    private static final String TAG = ShareUtil.class.getSimpleName();

    private ShareUtil() {
    }

    public static boolean shareToMailWithFile(String email, String subject, Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The generic binary type lets any app that accepts arbitrary attachments appear in the
        // chooser.
        intent.setType("application/octet-stream");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] {email});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return start(context, Intent.createChooser(intent, subject));
    }

    private static boolean start(Context context, Intent intent) {
        // NEW_TASK lets a non-activity context start the chooser.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            HCLog.e(TAG, "no mail app: " + e.toString());
            return false;
        } catch (FileUriExposedException e) {
            HCLog.e(TAG, "file uri not allowed: " + e.toString());
            return false;
        }
    }
}
