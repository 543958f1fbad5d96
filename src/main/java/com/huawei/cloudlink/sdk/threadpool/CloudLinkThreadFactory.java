/*
 * Names threads from one counter shared by every factory, so names are unique in the process:
 * cloudlink-1, cloudlink-2 and so on. timed wraps a task so that, whether it returns or throws,
 * its run time is logged through ThreadLogger.d. A run longer than TASK_TIME_OUT_MS is also
 * reported through ThreadLogger.timeOut. start and the pool in CloudLinkThreadRunner both use
 * timed.
 */
package com.huawei.cloudlink.sdk.threadpool;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the SDK's threads "cloudlink-N" and reports tasks that run longer than the time out.
 */
public class CloudLinkThreadFactory implements ThreadFactory {
    private static final long TASK_TIME_OUT_MS = 10_000;
    private static final AtomicInteger THREAD_NUMBER = new AtomicInteger();

    /**
     * A factory for starting one stand-alone thread.
     */
    public static CloudLinkThreadFactory newThread() {
        return new CloudLinkThreadFactory();
    }

    public void start(Runnable runnable) {
        // The thread is created and started here, so the caller gets no handle to it.
        newThread(timed(runnable)).start();
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "cloudlink-" + THREAD_NUMBER.incrementAndGet());
    }

    public static Runnable timed(Runnable runnable) {
        return () -> {
            long start = System.currentTimeMillis();
            try {
                runnable.run();
            } finally {
                long cost = System.currentTimeMillis() - start;
                ThreadLogger.d(Thread.currentThread().getName() + " ran " + runnable + " in " + cost + " ms");
                // Strictly greater: a run of exactly 10 000 ms is logged but not reported.
                if (cost > TASK_TIME_OUT_MS) {
                    ThreadLogger.timeOut(Thread.currentThread().getName(), runnable.toString(), cost);
                }
            }
        };
    }
}
