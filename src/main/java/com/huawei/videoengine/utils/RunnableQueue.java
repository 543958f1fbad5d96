package com.huawei.videoengine.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A worker thread running queued tasks in order; the callback is told on that thread when it
 * starts and when it stops, so it can set up and tear down thread-bound state such as a GL context.
 */
public class RunnableQueue {
    public interface Callback {
        void onRunnableQueueStart();

        void onRunnableQueueStop();
    }

    private final Callback callback;
    /**
     * Volatile because startThread replaces it while other threads call runOnThread.
     */
    private volatile LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
    private volatile boolean running;
    private volatile Thread thread;

    public RunnableQueue(Callback callback) {
        this.callback = callback;
    }

    public synchronized void startThread() {
        if (running) {
            return;
        }
        running = true;
        // Each start gets an empty queue, so tasks left from an earlier run are not carried over.
        queue = new LinkedBlockingQueue<>();
        thread = new Thread(this::loop, "RunnableQueue");
        thread.start();
    }

    private void loop() {
        Thread self = Thread.currentThread();
        LinkedBlockingQueue<Runnable> tasks;
        synchronized (this) {
            // A thread already replaced by a later start exits here, before either callback runs.
            if (thread != self) {
                return;
            }
            tasks = queue;
        }
        if (callback != null) {
            callback.onRunnableQueueStart();
        }
        try {
            // Ends within about 100 ms of stopThread or a restart; tasks still queued are not run.
            while (running && thread == self) {
                Runnable task = tasks.poll(100, TimeUnit.MILLISECONDS);
                // Checked again after the wait so a task taken after a stop is not run.
                if (task != null && running && thread == self) {
                    task.run();
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            // Also runs after an interrupt or a task exception, on the worker thread, so teardown
            // pairs with the start callback.
            if (callback != null) {
                callback.onRunnableQueueStop();
            }
        }
    }

    public synchronized void stopThread() {
        // Only clears the flag; call waiting to let the worker finish.
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    public void runOnThread(Runnable runnable) {
        if (running && runnable != null) {
            queue.offer(runnable);
        }
    }

    /**
     * Waits at most the given milliseconds for the worker thread to end.
     */
    public void waiting(int millis) {
        Thread worker = thread;
        // Joining its own thread would block for the whole timeout, so the worker skips it.
        if (worker == null || worker == Thread.currentThread()) {
            return;
        }
        try {
            // A value of 0 waits without a limit.
            worker.join(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
