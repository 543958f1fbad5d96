package com.huawei.hwmfoundation.depency;

import io.reactivex.Scheduler;

/**
 * Supplies worker threads both as a plain runnable executor and as an RxJava scheduler.
 */
public interface IThreadpoolHandle {
    /**
     * run the runnable on a worker thread
     * @param runnable runnable
     */
    void start(Runnable runnable);

    /**
     * 获取子线程Schedule
     *
     * @return Scheduler
     */
    Scheduler getSubThreadSchedule();
}
