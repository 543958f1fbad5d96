/*
 * Rejects repeats of an event key that arrive less than a second after the last accepted one. The
 * times are kept in one shared map, guarded by synchronization.
 */
package com.huawei.hwmfoundation.utils.throttle;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Drops an event that repeats the same key within the throttle interval.
 */
public class ThrottleUtil {
    private static final long INTERVAL_MS = 1000;
    private static final Map<String, Long> LAST_EVENT_TIMES = new HashMap<>();

    private ThrottleUtil() {
    }

    public static synchronized boolean isInvalideEvent(String key) {
        String eventKey = key == null ? "" : key;
        long now = SystemClock.elapsedRealtime();
        Long last = LAST_EVENT_TIMES.get(eventKey);
        if (last != null && now - last < INTERVAL_MS) {
            return true;
        }
        // Only accepted events update the time. Events at 0, 600 and 1200 ms are accepted, dropped
        // and accepted, since 1200 - 0 >= 1000.
        LAST_EVENT_TIMES.put(eventKey, now);
        return false;
    }
}
