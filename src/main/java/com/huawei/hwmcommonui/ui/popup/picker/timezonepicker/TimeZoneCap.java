/*
 * A lazily created, shared holder for the time zone picker's data. It keeps two maps keyed by list
 * position, one to zone ids and one to display names, plus the list of row labels and a fixed
 * table of UTC offsets in hours. The maps and list start empty and are filled by whichever caller
 * finds isEmpty() true. The getters return the field objects themselves, so callers fill and read
 * the shared collections directly.
 */
package com.huawei.hwmcommonui.ui.popup.picker.timezonepicker;

import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Timezone capabilities
 */
public class TimeZoneCap {
    /**
     * TAG
     */
    private static final String TAG = TimeZoneCap.class.getSimpleName();

    /**
     * instance
     */
    private static volatile TimeZoneCap instance;

    /**
     * Pair(listviewPos, timezoneId)
     */
    private Map<Integer, String> mPos2Zone = new HashMap<>();

    /**
     * Pair(listviewPos, timezoneName)
     */
    private Map<Integer, String> mPos2Name = new HashMap<>();

    /**
     * timezone listView Data
     */
    private List<String> timezoneNames = new ArrayList<>();

    /**
     * timezone relative GMT
     */
    private List<Double> timeOffset =
            Arrays.asList(-12d, -11d, -10d, -9d, -8d, -7d, -7d, -6d, -6d, -6d, -6d, -5d, -5d, -5d, -4d,
                    -4d, -4d, -3.5d, -3d, -3d, -3d, -2d, -1d, -1d, 0d, 0d, 1d, 1d, 1d, 1d, 1d, 2d, 2d, 2d,
                    2d, 2d, 2d, 3d, 3d, 3d, 3d, 3.5d, 4d, 4d, 4.5d, 5d, 5d, 5.5d, 5.75d, 6d, 6d, 6d, 6.5d, 7d,
                    7d, 8d, 8d, 8d, 8d, 9d, 9d, 9d, 9.5d, 9.5d, 10d, 10d, 10d, 10d,
                    11d, 11d, 12d, 12d, 13d);

    /**
     * Returns true if any one of the three collections is empty, so data that is only partly
     * filled still counts as empty.
     */
    public boolean isEmpty() {
        return mPos2Name.isEmpty() || mPos2Zone.isEmpty() || timezoneNames.isEmpty();
    }

    private TimeZoneCap() {
        HCLog.i(TAG, "TimeZoneCap");
    }

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads, and the lock is taken only while the instance is still null.
     */
    public static TimeZoneCap getInstance() {
        if (instance == null) {
            synchronized (TimeZoneCap.class) {
                if (instance == null) {
                    instance = new TimeZoneCap();
                }
            }
        }
        return instance;
    }

    public Map<Integer, String> getmPos2Zone() {
        return mPos2Zone;
    }

    public Map<Integer, String> getmPos2Name() {
        return mPos2Name;
    }

    public List<String> getTimezoneNames() {
        return timezoneNames;
    }

    /**
     * Offsets are fractional hours, for example 5.75 for +05:45. Repeated values such as -6 appear
     * several times, so indexOf on this list finds only the first row with that offset.
     */
    public List<Double> getTimeOffset() {
        return timeOffset;
    }
}
