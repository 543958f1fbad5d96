package com.huawei.cloudlink.tup.callback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Records who waits for the replies of each request sno: "native" or the id of a web page.
 */
public class CallBackId {
    public static final String NATIVE = "native";
    private static final Map<String, String> OWNERS = new ConcurrentHashMap<>();

    private CallBackId() {
    }

    public static void buildCallbackId(int cmd, int sno, String owner) {
        // cmd is not part of the key: replies are matched by sno alone.
        addCallbackId(String.valueOf(sno), owner);
    }

    public static void addCallbackId(String rspKey, String owner) {
        // A null key or owner is dropped silently; a new owner for the same sno replaces the old
        // one.
        if (rspKey != null && owner != null) {
            OWNERS.put(rspKey, owner);
        }
    }

    public static String getCallbackId(String rspKey) {
        // A null key, or one that is not registered, gives null.
        return rspKey == null ? null : OWNERS.get(rspKey);
    }

    public static void removeCallbackId(String rspKey) {
        if (rspKey != null) {
            OWNERS.remove(rspKey);
        }
    }
}
