/*
 * Shows short or long toasts, and both methods do nothing when the text is null or empty or the
 * context is null.
 */
package com.huawei.hwmclink.core.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtil {
    private static final String TAG = ToastUtil.class.getSimpleName();

    public ToastUtil() {
    }

    public static void toastShort(Context context, String content) {
        // TextUtils.isEmpty covers both null and zero-length content, so neither shows a toast.
        if (!TextUtils.isEmpty(content) && context != null) {
            Toast toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
            toast.show();
        }

    }

    public static void toastLong(Context context, String content) {
        if (!TextUtils.isEmpty(content) && context != null) {
            Toast toast = Toast.makeText(context, content, Toast.LENGTH_LONG);
            toast.show();
        }

    }
}
