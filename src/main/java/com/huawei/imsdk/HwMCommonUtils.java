/*
 * Stateless helpers of the IM client for files, streams, network state, DNS lookup, message ids
 * and message text. Failures are logged through Logger and turned into false, "", an empty array
 * or an early return instead of being thrown. Beyond the tag, the only statics are the compiled
 * content pattern and the message sequence counter.
 */
package com.huawei.imsdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.huawei.imsdk.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * File, network and message-content helpers of the IM client.
 */
public class HwMCommonUtils {
    private static final String TAG = "HwMCommonUtils";
    /**
     * Non-greedy and DOTALL, so it takes the first content element even when its text spans
     * several lines.
     */
    private static final Pattern CONTENT = Pattern.compile("<content>(.*?)</content>", Pattern.DOTALL);
    /**
     * One counter for the whole process, shared by all accounts.
     */
    private static final AtomicLong MSG_SEQ = new AtomicLong();

    public static boolean isExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * Creates the empty file at path, with its parent directories.
     */
    public static boolean createFile(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        try {
            // A path with no parent directory skips creating one. createNewFile returns false when
            // the file already exists, so an existing file counts as failure.
            return (parent == null || parent.exists() || parent.mkdirs()) && file.createNewFile();
        } catch (IOException e) {
            Logger.error(TAG, "create file failed: " + e);
            return false;
        }
    }

    public static String getStringFromInputStream(InputStream inputStream) {
        if (inputStream == null) {
            return "";
        }
        // Listing the caller's stream here closes it when the method returns.
        try (InputStream in = inputStream; ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Bytes are decoded only after all of them are read, so a UTF-8 character split across
            // two reads stays intact.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Logger.error(TAG, "read stream failed: " + e);
            return "";
        }
    }

    /**
     * 0 when there is no connected network, 1 for wifi, 2 for any other connected network.
     */
    public static int getNetWorkState(Context context) {
        if (context == null) {
            return 0;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Any connected network that is not wifi, such as mobile or ethernet, gives 2.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    public static String getFileDirPath(Context context) {
        return context == null ? null : context.getFilesDir().getAbsolutePath();
    }

    /**
     * Copies the certificate files (.pem, .crt, .cer) of the app's assets into dirPath, keeping
     * files already there.
     */
    public static void copyAssetsCertFile(Context context, String dirPath) {
        if (context == null || TextUtils.isEmpty(dirPath)) {
            return;
        }
        try {
            // Only the top level of the assets is listed; subfolders are not searched.
            String[] names = context.getAssets().list("");
            if (names == null) {
                return;
            }
            for (String name : names) {
                File target = new File(dirPath, name);
                // The pattern must match the whole name: "ca.pem" is copied, but "ca.pem.bak" and
                // "CA.PEM" are not.
                if (!name.matches(".*\\.(pem|crt|cer)") || target.exists()) {
                    continue;
                }
                // The catch sits outside the loop, so one failed copy stops the remaining files. A
                // partly written file then stays and is skipped on later runs as already present.
                try (InputStream in = context.getAssets().open(name); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[4096];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
            }
        } catch (IOException e) {
            Logger.error(TAG, "copy cert file failed: " + e);
        }
    }

    /**
     * A message id unique for this account: account, current time and a running number.
     */
    public static String generateSendMessageId(String account) {
        // For account "acc" this gives "acc_<millis>_1", then "_2" and so on. The counter keeps
        // ids made in the same millisecond apart.
        return account + "_" + System.currentTimeMillis() + "_" + MSG_SEQ.incrementAndGet();
    }

    public static String[] parserIPAddress(String domain) {
        try {
            // Blocks while the name is resolved.
            InetAddress[] addresses = InetAddress.getAllByName(domain);
            String[] result = new String[addresses.length];
            for (int i = 0; i < addresses.length; i++) {
                result[i] = addresses[i].getHostAddress();
            }
            return result;
        } catch (UnknownHostException | SecurityException e) {
            Logger.error(TAG, "resolve domain failed: " + e);
            // A name that cannot be resolved gives an empty array, not null.
            return new String[0];
        }
    }

    /**
     * The plain text of a message built by the client: the text inside content, without CDATA
     * and with the XML entities decoded. Content without that markup is returned as it is.
     */
    public static String transChatInfoContentToNormalString(String content) {
        if (content == null) {
            return "";
        }
        Matcher matcher = CONTENT.matcher(content);
        if (!matcher.find()) {
            return content;
        }
        String text = matcher.group(1);
        if (text.startsWith("<![CDATA[") && text.endsWith("]]>")) {
            // 9 and 3 are the lengths of "<![CDATA[" and "]]>".
            text = text.substring(9, text.length() - 3);
        }
        // &amp; is decoded last, so "&amp;lt;" becomes "&lt;" and not "<".
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
            .replace("&apos;", "'").replace("&amp;", "&");
    }
}
