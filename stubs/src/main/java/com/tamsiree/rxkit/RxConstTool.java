// Stand-in for RxKit's RxConstTool: the time units used by RxTimeTool.
package com.tamsiree.rxkit;

public final class RxConstTool {
    private RxConstTool() {
    }

    public enum TimeUnit {
        /**
         * Only DAY is defined here, unlike RxKit, whose enum also has smaller units.
         */
        DAY(86_400_000L);

        final long millis;

        TimeUnit(long millis) {
            this.millis = millis;
        }
    }
}
