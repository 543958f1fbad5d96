// Stand-in for the native service library (hwm_sdk) behind galbevik.galbevikJNI: HwmService takes
// the JSON commands {"cmd","sno","description","param"} that TupManager sends and answers each one
// through the registered NotifyCallback (SwigDirector_NotifyCallback_onNotify) with
// {"sno","description","result","param"}, result 0 for success. It holds the stores the commands
// work on: the public database (system config, login records, salt key), one private database per
// account (user config), and the key store (KMC).
package stubs.nativelib;

import galbevik.HwmService;
import galbevik.NotifyCallback;
import galbevik.galbevikJNI;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(galbevikJNI.class)
public class ShadowGalbevikJNI {
    private static final int FAILED = 1;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static NotifyCallback notifyCallback;

    private static boolean publicDbOpen;
    private static final Map<String, String> SYS_CONFIG = new LinkedHashMap<>();
    private static final List<JSONObject> LOGIN_INFO = new ArrayList<>();
    private static final Map<String, Map<String, String>> USER_CONFIG = new HashMap<>();
    private static String privateDb;
    private static JSONObject saltKey = new JSONObject();
    private static byte[] kmcKey;
    private static boolean kmcStarted;

    @Implementation
    protected static int HwmService_startService(long self, HwmService obj, String config, String language,
        String logFolder, long cb, NotifyCallback callback) {
        notifyCallback = callback;
        return 0;
    }

    @Implementation
    protected static long HwmService_sendMsg(long self, HwmService obj, int action, String data) {
        JSONObject request;
        try {
            request = new JSONObject(data);
        } catch (JSONException e) {
            return FAILED;
        }
        JSONObject reply = new JSONObject();
        JSONObject out = new JSONObject();
        String description = request.optString("description");
        int result;
        try {
            JSONObject param = request.optJSONObject("param");
            result = execute(description, param == null ? new JSONObject() : param, out);
        } catch (JSONException | java.security.GeneralSecurityException | RuntimeException e) {
            result = FAILED;
        }
        try {
            reply.put("sno", request.optInt("sno")).put("description", description).put("result", result)
                .put("param", out);
        } catch (JSONException e) {
            return FAILED;
        }
        NotifyCallback callback = notifyCallback;
        if (callback != null) {
            NativeHeap.post(() -> galbevikJNI.SwigDirector_NotifyCallback_onNotify(callback, action, reply.toString()));
        }
        return 0;
    }

    private static synchronized int execute(String description, JSONObject in, JSONObject out)
        throws JSONException, java.security.GeneralSecurityException {
        switch (description) {
            case "tup_sqlite_init_path":
            case "tup_sqlite_update_logpath":
                return 0;
            case "tup_sqlite_init_public_db":
                publicDbOpen = true;
                return 0;
            case "tup_sqlite_uninit":
                publicDbOpen = false;
                privateDb = null;
                return 0;
            case "tup_sqlite_get_salt_key":
                copyInto(saltKey, out);
                return 0;
            case "tup_sqlite_set_salt_key":
                saltKey = new JSONObject().put("dbrandom", in.optString("dbrandom"))
                    .put("secrandom", in.optString("secrandom")).put("secvalue", in.optString("secvalue"));
                return 0;
            case "tup_sqlite_init_private_db":
                if (in.optString("uuid").isEmpty()) {
                    return FAILED;
                }
                privateDb = in.optString("uuid");
                USER_CONFIG.computeIfAbsent(privateDb, key -> new LinkedHashMap<>());
                return 0;
            case "tup_kmc_start":
                if (kmcKey == null) {
                    kmcKey = new byte[32];
                    RANDOM.nextBytes(kmcKey);
                }
                kmcStarted = true;
                return 0;
            case "tup_kmc_stop":
                kmcStarted = false;
                return 0;
            case "tup_kmc_get_real_random":
                byte[] random = new byte[Math.max(1, in.optInt("length"))];
                RANDOM.nextBytes(random);
                out.put("realrandom", hex(random));
                return 0;
            case "tup_kmc_encrypt":
                if (!kmcStarted) {
                    return FAILED;
                }
                out.put("CiperText", encrypt(in.optString("PlainText")));
                return 0;
            case "tup_kmc_decrypt":
                if (!kmcStarted) {
                    return FAILED;
                }
                out.put("PlainText", decrypt(in.optString("CipherText")));
                return 0;
            default:
                return description.startsWith("tup_sqlite_") ? database(description, in, out) : FAILED;
        }
    }

    /**
     * Rows come back as {"_retlen": n, "_sysconfiglist"/"_userconfiglist": [{"strkey","strvalue"}]}
     * or {"_retlen": n, "_logininfolist": [record]}. Search and delete type 3 (8 for login records)
     * means all rows, any other type the row of the given key (account).
     */
    private static int database(String description, JSONObject in, JSONObject out) throws JSONException {
        boolean userTable = description.contains("user_config");
        if (!publicDbOpen || userTable && privateDb == null) {
            return FAILED;
        }
        Map<String, String> table = userTable ? USER_CONFIG.get(privateDb) : SYS_CONFIG;
        switch (description) {
            case "tup_sqlite_add_sys_config":
            case "tup_sqlite_add_user_config":
                table.put(in.optString("key", in.optString("strkey")), in.optString("value", in.optString("strvalue")));
                return 0;
            case "tup_sqlite_add_user_config_list":
                JSONArray list = in.optJSONArray("list");
                for (int i = 0; list != null && i < list.length(); i++) {
                    JSONObject row = list.getJSONObject(i);
                    table.put(row.optString("strkey"), row.optString("strvalue"));
                }
                return 0;
            case "tup_sqlite_query_sys_config":
            case "tup_sqlite_query_user_config":
                String key = in.optString(userTable ? "params" : "key");
                JSONArray rows = new JSONArray();
                for (Map.Entry<String, String> row : table.entrySet()) {
                    if (in.optInt("searchType") == 3 || row.getKey().equals(key)) {
                        rows.put(new JSONObject().put("strkey", row.getKey()).put("strvalue", row.getValue()));
                    }
                }
                out.put("_retlen", rows.length()).put(userTable ? "_userconfiglist" : "_sysconfiglist", rows);
                return 0;
            case "tup_sqlite_del_sys_config":
            case "tup_sqlite_del_user_config":
                if (in.optInt(userTable ? "type" : "deleteType") == 3) {
                    table.clear();
                } else {
                    table.remove(in.optString(userTable ? "value" : "key"));
                }
                return 0;
            case "tup_sqlite_add_login_info":
                LOGIN_INFO.removeIf(row -> row.optString("account").equals(in.optString("account")));
                JSONObject record = new JSONObject(in.toString());
                if (!record.has("id")) {
                    record.put("id", LOGIN_INFO.size() + 1);
                }
                LOGIN_INFO.add(record);
                return 0;
            case "tup_sqlite_query_login_info":
                JSONArray records = new JSONArray();
                for (JSONObject row : LOGIN_INFO) {
                    if (in.optInt("searchType") == 8 || row.optString("account").equals(in.optString("account"))) {
                        records.put(row);
                    }
                }
                out.put("_retlen", records.length()).put("_logininfolist", records);
                return 0;
            case "tup_sqlite_del_login_info":
                String account = in.optString("account");
                if (in.optInt("deleteType") == 8) {
                    LOGIN_INFO.clear();
                } else {
                    LOGIN_INFO.removeIf(row -> row.optString("account").equals(account)
                        || row.optString("displayaccount").equals(account));
                }
                return 0;
            default:
                return FAILED;
        }
    }

    private static String encrypt(String plain) throws java.security.GeneralSecurityException {
        byte[] iv = new byte[12];
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(kmcKey, "AES"), new GCMParameterSpec(128, iv));
        return hex(iv) + hex(cipher.doFinal(plain.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    }

    private static String decrypt(String cipherHex) throws java.security.GeneralSecurityException {
        byte[] data = unhex(cipherHex);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(kmcKey, "AES"), new GCMParameterSpec(128, data, 0, 12));
        return new String(cipher.doFinal(data, 12, data.length - 12), java.nio.charset.StandardCharsets.UTF_8);
    }

    private static void copyInto(JSONObject from, JSONObject to) throws JSONException {
        for (java.util.Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            String key = keys.next();
            to.put(key, from.get(key));
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte value : bytes) {
            builder.append(String.format("%02x", value));
        }
        return builder.toString();
    }

    private static byte[] unhex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
