/*
 * Holds a single ThreadPoolExecutor whose core and maximum size are both POOL_SIZE. Threads come
 * from CloudLinkThreadFactory, and the queue is unbounded, so tasks beyond the running threads
 * wait instead of being rejected.
 */
package com.huawei.cloudlink.sdk.threadpool.runner;

import com.huawei.cloudlink.sdk.threadpool.CloudLinkThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The SDK's shared worker pool; each task is timed like a factory thread.
 */
public class CloudLinkThreadRunner {
    /**
     * Twice the processor count, at least 4: 8 processors give 16 threads, 1 processor gives 4.
     */
    private static final int POOL_SIZE = Math.max(4, Runtime.getRuntime().availableProcessors() * 2);
    private static final CloudLinkThreadRunner INSTANCE = new CloudLinkThreadRunner();

    private final ExecutorService threadPool;

    private CloudLinkThreadRunner() {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 60, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), new CloudLinkThreadFactory()) {
            @Override
            public void execute(Runnable command) {
                // submit calls execute, so submitted tasks are timed as well; for them the wrapper
                // times the future that runs the task.
                super.execute(CloudLinkThreadFactory.timed(command));
            }
        };
        // Idle threads, core ones included, end after 60 s, so a quiet pool holds no threads.
        executor.allowCoreThreadTimeOut(true);
        threadPool = executor;
    }

    public static CloudLinkThreadRunner getInstance() {
        return INSTANCE;
    }

    public ExecutorService getThreadPool() {
        return threadPool;
    }
}
