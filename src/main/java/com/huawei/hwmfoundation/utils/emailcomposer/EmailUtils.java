/*
 * Checks for mail apps and builds mail drafts from a JSON object of web-page parameters. Both
 * methods use a SENDTO intent with a bare mailto: uri, so only apps that handle mailto links
 * match. canSendMail asks the package manager about such apps, and getDraft fills the intent with
 * addresses, subject and body.
 */
package com.huawei.hwmfoundation.utils.emailcomposer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds mail drafts for the system mail apps.
 */
public class EmailUtils {
    private final Context context;

    public EmailUtils(Context context) {
        this.context = context;
    }

    /**
     * Element 0 tells whether a mail app is installed (for the given package, when one is named).
     */
    public boolean[] canSendMail(String packageName) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        // A null or empty package name leaves the intent open, so any mail app counts.
        if (packageName != null && !packageName.isEmpty()) {
            intent.setPackage(packageName);
        }
        boolean installed = !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
        return new boolean[] {installed};
    }

    /**
     * Reads to, cc, bcc (arrays or single addresses), subject, body and isHtml.
     */
    public Intent getDraft(JSONObject params) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, addresses(params, "to"));
        intent.putExtra(Intent.EXTRA_CC, addresses(params, "cc"));
        intent.putExtra(Intent.EXTRA_BCC, addresses(params, "bcc"));
        intent.putExtra(Intent.EXTRA_SUBJECT, params.optString("subject"));
        String body = params.optString("body");
        // When isHtml is true the body is parsed into styled text; otherwise the raw string is
        // sent, and a missing body gives "".
        intent.putExtra(Intent.EXTRA_TEXT, params.optBoolean("isHtml") ? Html.fromHtml(body, Html.FROM_HTML_MODE_LEGACY) : body);
        return intent;
    }

    private static String[] addresses(JSONObject params, String key) {
        JSONArray array = params.optJSONArray(key);
        if (array == null) {
            String single = params.optString(key);
            // A missing key or an empty string gives an empty array, and a non-array value is
            // taken as one address.
            return single.isEmpty() ? new String[0] : new String[] {single};
        }
        String[] result = new String[array.length()];
        for (int i = 0; i < array.length(); i++) {
            result[i] = array.optString(i);
        }
        return result;
    }
}
