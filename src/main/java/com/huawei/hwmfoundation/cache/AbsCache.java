/*
 * Caches one value of type T and hands it out as an RxJava Observable. The subclass's forceLoad is
 * called only when the AtomicSyncLock lets the caller go ahead; otherwise the value already held
 * is delivered. Results and errors reach the subscriber through the lock. Both loading and
 * delivery run on the sub-thread scheduler taken from Foundation's thread handle.
 */
package com.huawei.hwmfoundation.cache;

import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.lock.AtomicSyncLock;

import io.reactivex.Observable;

public abstract class AbsCache<T> {

    private static final String TAG = AbsCache.class.getSimpleName();
    private String name;
    private T cacheData;
    private AtomicSyncLock syncLock = null;

    public AbsCache(String name) {
        this.name = name;
        syncLock = new AtomicSyncLock(name);
    }

    public final Observable<T> getCacheDataAsyncBlock() {
        return checkLoadData();
    }

    public final Observable<T> getCacheDataAsyncBlockForceLoad() {
        // Releases the current lock and swaps in a fresh one with the same name, so the next check
        // is decided by the new lock.
        syncLock.tryUnlock();
        syncLock = null;
        syncLock = new AtomicSyncLock(name);
        return checkLoadData();
    }

    protected abstract Observable<T> forceLoad();

    protected abstract void beforeSetNewCacheData(T newData);

    protected final T getCacheData() {
        return cacheData;
    }

    protected final void setCacheData(T cacheData) {
        // notify caller, new cacheData will be set.
        this.beforeSetNewCacheData(cacheData);
        this.cacheData = cacheData;
    }

    protected final AtomicSyncLock getAtomicSyncLock() {
        return this.syncLock;
    }

    protected final Observable<T> checkLoadData() {
        Observable<T> observable = Observable.<T> create(em -> {
            if (!syncLock.shouldDoAndTryLockWhenAction()) {
                syncLock.onNext(em, cacheData);
                return;
            }

            forceLoad().subscribe(newCacheData -> {
                setCacheData(newCacheData);
                syncLock.onNext(em, newCacheData);
            }, throwable -> {
                syncLock.onError(em, throwable);
            });
        });
        // load and deliver on the sub thread scheduler
        return Observable.<T> create(em -> observable.subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .observeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .subscribe(em::onNext, em::onError));
    }

    protected void release() {
        syncLock = null;
        cacheData = null;
    }
}
