package com.huawei.hwmfoundation.lock;

import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets one caller run an action while later callers wait for its outcome. The caller that gets
 * true from shouldDoAndTryLockWhenAction runs the action and reports it through onNext/onError;
 * a caller that gets false reports through onNext/onError on the same thread right away: while
 * the action runs it waits for the holder's outcome, afterwards it gets its own value at once.
 */
public class AtomicSyncLock {
    private enum State { IDLE, DOING, DONE }

    private final String name;
    private State state = State.IDLE;
    private final List<ObservableEmitter> waiters = new ArrayList<>();
    /**
     * Set by shouldDoAndTryLockWhenAction for non-holders and cleared by onNext and onError. A
     * caller must therefore report on the same thread that asked.
     */
    private final ThreadLocal<Boolean> isWaiter = new ThreadLocal<>();

    public AtomicSyncLock(String name) {
        this.name = name;
    }

    public synchronized boolean shouldDoAndTryLockWhenAction() {
        if (state == State.IDLE) {
            state = State.DOING;
            isWaiter.remove();
            return true;
        }
        isWaiter.set(Boolean.TRUE);
        return false;
    }

    private boolean takeWaiterFlag() {
        boolean waiter = Boolean.TRUE.equals(isWaiter.get());
        isWaiter.remove();
        return waiter;
    }

    /**
     * The holder marks DONE and completes every queued waiter plus its own emitter with value. A
     * waiter is queued while DOING, else completed at once. A null value completes without onNext.
     */
    public <T> void onNext(ObservableEmitter<T> emitter, T value) {
        List<ObservableEmitter> toNotify = new ArrayList<>();
        synchronized (this) {
            if (takeWaiterFlag()) {
                if (state == State.DOING) {
                    waiters.add(emitter);
                    return;
                }
            } else {
                state = State.DONE;
                toNotify.addAll(waiters);
                waiters.clear();
            }
        }
        toNotify.add(emitter);
        // Emitters are called outside the monitor so subscriber code cannot block other callers.
        for (ObservableEmitter e : toNotify) {
            if (value != null) {
                e.onNext(value);
            }
            e.onComplete();
        }
    }

    public void onError(ObservableEmitter emitter, Throwable throwable) {
        List<ObservableEmitter> toNotify = new ArrayList<>();
        synchronized (this) {
            // A waiter's error leaves the state alone and is not queued. Only the holder's error
            // reaches the waiters.
            if (!takeWaiterFlag()) {
                // IDLE, not DONE, so the next caller runs the action again after a failure.
                state = State.IDLE;
                toNotify.addAll(waiters);
                waiters.clear();
            }
        }
        toNotify.add(emitter);
        for (ObservableEmitter e : toNotify) {
            e.tryOnError(throwable);
        }
    }

    /**
     * Lets the action run again; callers still waiting are answered by the running holder.
     */
    public synchronized void tryUnlock() {
        state = State.IDLE;
    }

    public void release() {
        tryUnlock();
    }

    @Override
    public String toString() {
        return "AtomicSyncLock{" + name + ", " + state + "}";
    }
}
