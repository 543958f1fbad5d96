/*
 * Plugs the shared runner's thread pool into the foundation's threading interface: RxJava work
 * runs on that pool's executor, and one-off runnables get a new thread from the factory.
 */
package com.huawei.cloudlink.adapter;

import com.huawei.cloudlink.sdk.threadpool.CloudLinkThreadFactory;
import com.huawei.cloudlink.sdk.threadpool.ThreadLogger;
import com.huawei.cloudlink.sdk.threadpool.runner.CloudLinkThreadRunner;
import com.huawei.hwmfoundation.depency.IThreadpoolHandle;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程池适配层 封装线程池的统一接口
 *
 */

public class ThreadpoolHandler implements IThreadpoolHandle {
    /**
     * Sets static ThreadLogger state, turning debug output off and installing the pool tracker, so
     * every ThreadLogger user is affected and each construction installs a new tracker.
     */
    public ThreadpoolHandler() {
        ThreadLogger.DEBUG = false;
        ThreadLogger.setThreadPoolTracker(new ThreadPoolTrackerImpl());
    }

    @Override
    public Scheduler getSubThreadSchedule() {
        // Each call wraps the same pool executor in a new Scheduler.
        return Schedulers.from(CloudLinkThreadRunner.getInstance()
            .getThreadPool());
    }

    @Override
    public void start(Runnable runnable) {
        CloudLinkThreadFactory.newThread().start(runnable);
    }
}
