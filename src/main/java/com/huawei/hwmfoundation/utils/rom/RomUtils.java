/*
 * Detects vendor ROMs by reading system properties; a non-empty property value means that ROM.
 */
package com.huawei.hwmfoundation.utils.rom;

import android.os.Build;

import java.lang.reflect.Method;

/**
 * Tells the vendor ROM from its system properties.
 */
public class RomUtils {
    private RomUtils() {
    }

    private static String getProp(String key) {
        try {
            // SystemProperties is not in the public SDK, so it is reached through reflection. Any
            // failure, such as a missing class or method, gives "", which reads as not that ROM.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            Object value = get.invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (ReflectiveOperationException | RuntimeException e) {
            return "";
        }
    }

    public static boolean checkIsMiuiRom() {
        return !getProp("ro.miui.ui.version.name").isEmpty();
    }

    public static boolean checkIsVivoRom() {
        return !getProp("ro.vivo.os.name").isEmpty() || "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
