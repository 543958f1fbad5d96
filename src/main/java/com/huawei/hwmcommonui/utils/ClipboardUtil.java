/*
 * Writes plain text to the system clipboard and reads back the first item of the current clip as
 * text.
 */
package com.huawei.hwmcommonui.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtil {
    private ClipboardUtil() {
    }

    public static void doCopy(String content, Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            // Replaces the whole primary clip with one plain-text item labelled "text".
            manager.setPrimaryClip(ClipData.newPlainText("text", content));
        }
    }

    public static String getClipboardContent(Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null || !manager.hasPrimaryClip() || manager.getPrimaryClip().getItemCount() == 0) {
            return "";
        }
        // coerceToText turns non-text items, such as a URI, into text. An empty string stands for
        // no manager, no clip, or no text.
        CharSequence text = manager.getPrimaryClip().getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString();
    }
}
