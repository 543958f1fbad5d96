package com.huawei.cloudlink.tup.model;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Serial numbers that pair a TUP request with its replies.
 */
public class Sno {
    private static final AtomicInteger SNO = new AtomicInteger();

    private Sno() {
    }

    /**
     * Positive and increasing; starts over at 1 after Integer.MAX_VALUE.
     */
    public static int buildSno() {
        // updateAndGet may rerun the lambda under contention, so it must stay free of side
        // effects. 0 is never produced.
        return SNO.updateAndGet(value -> value == Integer.MAX_VALUE ? 1 : value + 1);
    }
}
