package com.huawei.hwrouter.audiorouter;

import java.util.List;

/**
 * Small helpers of the audio router.
 */
final class CustomUtil {
    private CustomUtil() {
    }

    /**
     * Null counts as empty, so callers need no separate null check.
     */
    static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
