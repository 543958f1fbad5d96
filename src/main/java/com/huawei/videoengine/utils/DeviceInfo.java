package com.huawei.videoengine.utils;

import java.io.File;
import java.util.regex.Pattern;

/**
 * CPU facts the video engine sizes its threads by.
 */
public final class DeviceInfo {
    private static final Pattern CPU_DIR = Pattern.compile("cpu[0-9]+");

    private DeviceInfo() {
    }

    /**
     * Cores the device has, online or not, counted from /sys/devices/system/cpu.
     */
    public static int getNumberOfCPUCores() {
        // Counts only entries such as cpu0 or cpu12, not siblings like cpufreq or cpuidle.
        File[] cpus = new File("/sys/devices/system/cpu/").listFiles(file -> CPU_DIR.matcher(file.getName()).matches());
        // Falls back to the JVM processor count when the directory cannot be listed or has no
        // matches.
        return cpus == null || cpus.length == 0 ? getNumAvailableCores() : cpus.length;
    }

    public static int getNumAvailableCores() {
        return Runtime.getRuntime().availableProcessors();
    }
}
