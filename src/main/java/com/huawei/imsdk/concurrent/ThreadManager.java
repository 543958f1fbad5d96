package com.huawei.imsdk.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The IM client's threads: one ordered thread for connection work, one ordered thread for
 * message delivery, and a fixed pool for the rest.
 */
public class ThreadManager {
    private static final ThreadManager INSTANCE = new ThreadManager();

    /**
     * Each single-thread executor runs its tasks one at a time in submission order; the two queues
     * do not wait for each other.
     */
    private final ExecutorService singleThread = Executors.newSingleThreadExecutor();
    private final ExecutorService messageThread = Executors.newSingleThreadExecutor();
    /**
     * Four threads, so tasks here may run at the same time and in any order.
     */
    private final ExecutorService fixedThreadPool = Executors.newFixedThreadPool(4);

    public static ThreadManager getInstance() {
        return INSTANCE;
    }

    public void addToSingleThread(Runnable task) {
        singleThread.execute(task);
    }

    public void addMessageThread(Runnable task) {
        messageThread.execute(task);
    }

    public void addToFixedThreadPool(Runnable task) {
        fixedThreadPool.execute(task);
    }
}
