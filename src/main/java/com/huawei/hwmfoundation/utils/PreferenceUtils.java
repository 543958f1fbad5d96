/*
 * Reads and writes single values in a named private SharedPreferences file, choosing the typed
 * getter or setter from the runtime class of the default or the value.
 */
package com.huawei.hwmfoundation.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to shared preferences; the type follows the default or the saved value.
 */
public class PreferenceUtils {
    private PreferenceUtils() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T read(String fileName, String key, T defValue, Context context) {
        if (context == null) {
            return defValue;
        }
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        try {
            // A null default falls through every check to getString and returns the stored string
            // or null.
            if (defValue instanceof Boolean) {
                return (T) Boolean.valueOf(sp.getBoolean(key, (Boolean) defValue));
            } else if (defValue instanceof Integer) {
                return (T) Integer.valueOf(sp.getInt(key, (Integer) defValue));
            } else if (defValue instanceof Long) {
                return (T) Long.valueOf(sp.getLong(key, (Long) defValue));
            } else if (defValue instanceof Float) {
                return (T) Float.valueOf(sp.getFloat(key, (Float) defValue));
            } else if (defValue instanceof Double) {
                // Doubles have no native preference type; edit stores them as text and this branch
                // parses them back, e.g. "2.5" gives 2.5.
                String stored = sp.getString(key, null);
                return stored == null ? defValue : (T) Double.valueOf(stored);
            }
            return (T) sp.getString(key, defValue == null ? null : defValue.toString());
        } catch (ClassCastException | NumberFormatException e) {
            return defValue;
        }
    }

    public static boolean save(String fileName, String key, Object value, Context context) {
        // commit writes synchronously and returns whether the change reached storage; a null
        // context gives false.
        return context != null && edit(fileName, key, value, context).commit();
    }

    public static void asyncSave(String fileName, String key, Object value, Context context) {
        if (context != null) {
            // apply updates memory at once, writes in the background and reports no failure.
            edit(fileName, key, value, context).apply();
        }
    }

    private static SharedPreferences.Editor edit(String fileName, String key, Object value, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Doubles and any other type are stored through toString; a null value stores null,
            // which SharedPreferences treats as removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        return editor;
    }
}
