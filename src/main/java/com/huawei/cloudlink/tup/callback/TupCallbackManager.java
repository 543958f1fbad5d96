/*
 * A request's sno is recorded in CallBackId together with its owner. addNativeCallback stores the
 * emitter under the sno with owner "native"; any other owner is the id of a page callback
 * registered with addJsCallback. trigeCallback builds a TupResult from each notify and finds the
 * owner by the result's sno. A native emitter gets the reply and, on the final one, loses both
 * entries and completes; a page callback gets the sno and raw content, and both its entries stay.
 * A notify with no owner is logged and dropped.
 */
package com.huawei.cloudlink.tup.callback;

import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.ObservableEmitter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Routes each TUP notify to whoever sent the request with its sno: a waiting native emitter or
 * the TupCallback of a web page.
 */
public class TupCallbackManager {
    private static final String TAG = TupCallbackManager.class.getSimpleName();
    private static final TupCallbackManager INSTANCE = new TupCallbackManager();

    /**
     * Page callbacks, keyed by the id that CallBackId records as owner.
     */
    private final Map<String, TupCallback> jsCallbacks = new ConcurrentHashMap<>();
    /**
     * Waiting native requests, keyed by sno as a string.
     */
    private final Map<String, NativeWaiter> nativeWaiters = new ConcurrentHashMap<>();

    private static final class NativeWaiter {
        final ObservableEmitter<TupResult> emitter;
        /**
         * Notify code of the in-between replies that do not end the request.
         */
        final int progressNotify;

        NativeWaiter(ObservableEmitter<TupResult> emitter, int progressNotify) {
            this.emitter = emitter;
            this.progressNotify = progressNotify;
        }
    }

    private TupCallbackManager() {
    }

    public static TupCallbackManager getInstance() {
        return INSTANCE;
    }

    public void addJsCallback(String id, TupCallback callback) {
        if (id != null && callback != null) {
            jsCallbacks.put(id, callback);
        }
    }

    public void removeJsCallback(String id) {
        if (id != null) {
            jsCallbacks.remove(id);
        }
    }

    /**
     * The emitter gets every reply to the request; it completes with the first reply whose notify
     * code differs from progressNotify (-1 when the request has no progress replies).
     */
    public void addNativeCallback(String rspKey, ObservableEmitter<TupResult> emitter, int progressNotify) {
        nativeWaiters.put(rspKey, new NativeWaiter(emitter, progressNotify));
        // The emitter is stored before the command is sent (see TupApiBase.request), so even an
        // immediate reply finds it.
        CallBackId.addCallbackId(rspKey, CallBackId.NATIVE);
    }

    public void trigeCallback(int cmd, String content) {
        TupResult result = new TupResult(cmd, content);
        String rspKey = String.valueOf(result.getSno());
        String owner = CallBackId.getCallbackId(rspKey);
        if (owner == null) {
            HCLog.w(TAG, "no receiver for notify " + cmd + ", sno " + rspKey);
            return;
        }
        if (CallBackId.NATIVE.equals(owner)) {
            NativeWaiter waiter = nativeWaiters.get(rspKey);
            if (waiter == null) {
                // The owner is native but no emitter is waiting, so the reply is dropped without
                // logging.
                return;
            }
            // With progressNotify 5 and replies 5, 5, 7, the first two are passed on, and 7 is
            // passed on and then completes the stream.
            boolean done = cmd != waiter.progressNotify;
            if (done) {
                // Removed before emitting, so a later notify with the same sno finds no owner and
                // is only logged.
                nativeWaiters.remove(rspKey);
                CallBackId.removeCallbackId(rspKey);
            }
            waiter.emitter.onNext(result);
            if (done) {
                waiter.emitter.onComplete();
            }
            return;
        }
        TupCallback callback = jsCallbacks.get(owner);
        if (callback != null) {
            // Page owners get every reply, and neither map entry is removed here.
            callback.onCallback(result.getSno(), content);
        }
    }
}
