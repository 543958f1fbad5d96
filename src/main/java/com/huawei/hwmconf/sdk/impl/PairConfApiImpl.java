/*
 * Drives pairing with a hardware terminal, either by QR code or by inviting the terminal, and
 * joining the paired conference. Each request method creates or reuses a PairConfService, stores
 * the caller's callback in callBacks under a fixed action key, and calls the service. A nonzero
 * return fails the callback at once and resets state. A zero return leaves the callback pending
 * until the matching PairConfCallback notification looks it up by the same key, completes it and
 * removes it. mPairState and mPairConfService are shared by all paths, so a start or invite must
 * come before joinPairConf or endQrCodePair.
 */
package com.huawei.hwmconf.sdk.impl;

import android.app.Application;

import com.huawei.conflogic.HwmAddAttendeeWithPwdParam;
import com.huawei.conflogic.HwmStartPairParam;
import com.huawei.hwmconf.sdk.PairConfApi;
import com.huawei.hwmconf.sdk.PairConfListener;
import com.huawei.hwmconf.sdk.model.pairconf.PairConfCallback;
import com.huawei.hwmconf.sdk.model.pairconf.PairConfService;
import com.huawei.hwmconf.sdk.model.pairconf.PairState;
import com.huawei.hwmconf.tup.TupConfSDKManager;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class PairConfApiImpl implements PairConfApi, PairConfCallback {
    private static final String TAG = PairConfApiImpl.class.getSimpleName();

    private Application mApplication;

    private CopyOnWriteArrayList<PairConfListener> mPairConfListenerList;

    private PairConfService mPairConfService;

    /**
     * Moves from NOPAIR to PAIRING on a QR start, to PAIRED on a successful pair or invite result,
     * and back to NOPAIR on any failure, on a join request or on end.
     */
    private PairState mPairState = PairState.STATE_NOPAIR;

    /**
     * Holds at most one pending callback per action key; a second request with the same key
     * replaces the first, whose callback is then never invoked.
     */
    private HashMap<String, HwmCallback> callBacks = new HashMap<>();

    public PairConfApiImpl(Application application) {
        HCLog.i(TAG, " enter PairConfApiImpl " + this);
        mApplication = application;
        initialize();
    }

    private void putCallbacks(String action, HwmCallback callback) {
        HCLog.i(TAG, " putCallbacks key: " + action);
        callBacks.put(action, callback);
    }

    private void removeCallbacks(String action) {
        HCLog.i(TAG, " removeCallbacks key: " + action);
        callBacks.remove(action);
    }

    private void initialize() {
        HCLog.i(TAG, " initialize ");
        TupConfSDKManager.getInstance().setPairConfCallback(this);

        mPairConfListenerList = new CopyOnWriteArrayList<>();
    }


    @Override
    public void addListener(PairConfListener pairConfListener) {
        HCLog.i(TAG, " addListener: " + pairConfListener);
        if (pairConfListener == null) {
            return;
        }

        if (!mPairConfListenerList.contains(pairConfListener)) {
            mPairConfListenerList.add(pairConfListener);
        }
    }

    @Override
    public void removeListener(PairConfListener pairConfListener) {
        HCLog.i(TAG, " removeListener " + pairConfListener);
        mPairConfListenerList.remove(pairConfListener);
    }

    @Override
    public PairState getPairState() {
        return mPairState;
    }

    @Override
    public void startQrCodePair(HwmStartPairParam param, HwmCallback<Integer> callback) {
        // Returns silently on a null callback, before any state changes; unlike the force variant,
        // param is not checked here.
        if (callback == null) {
            return;
        }
        HCLog.i(TAG, " startQrCodePair ");

        // A fresh service replaces any previous one on every start.
        mPairConfService = new PairConfService();
        String key = "HWMCONF_API_QR_CODE_PAIR";
        putCallbacks(key, callback);
        // Set before the service call so getPairState reports pairing while the request is in
        // flight; it is rolled back below if the call is rejected.
        mPairState = PairState.STATE_PAIRING;
        int ret = mPairConfService.startQrCodePair(param);
        // A nonzero return means the request never started, so no notification will follow and the
        // callback is failed here with that code.
        if (ret != 0) {
            removeCallbacks(key);
            callback.onFailed(ret, "");
            mPairState = PairState.STATE_NOPAIR;
            mPairConfService = null;
        }
    }

    @Override
    public void startQrCodeForcePair(HwmStartPairParam param, HwmCallback<Integer> callback) {
        HCLog.i(TAG, " startQrCodeForcePair ");
        if (param == null || callback == null) {
            return;
        }
        mPairConfService = new PairConfService();
        // Shares the QR pair key, so the result of a forced pair also arrives through
        // onPairResultNotify.
        String key = "HWMCONF_API_QR_CODE_PAIR";
        putCallbacks(key, callback);
        mPairState = PairState.STATE_PAIRING;
        int ret = mPairConfService.startQrCodeForcePair(param);
        if (ret != 0) {
            removeCallbacks(key);
            callback.onFailed(ret, "");
            mPairState = PairState.STATE_NOPAIR;
            mPairConfService = null;
        }
    }

    @Override
    public void joinPairConf(String confId, HwmCallback<Integer> callback) {
        HCLog.i(TAG, " joinPairConf confId: " + StringUtil.formatString(confId));
        if (callback == null) {
            return;
        }
        // Without a service from an earlier start or invite, the request is dropped and the
        // callback is never invoked.
        if (mPairConfService != null) {
            putCallbacks("HWMCONF_API_JOIN_PAIR_CONF", callback);
            int ret = mPairConfService.joinPairConf(confId);
            if (ret != 0) {
                removeCallbacks("HWMCONF_API_JOIN_PAIR_CONF");
                callback.onFailed(ret, "");
                mPairConfService = null;
            }
            // State returns to NOPAIR once the join is requested, whether or not the service
            // accepted it; the join outcome reaches the callback only through
            // onJoinPairConfResultNotify.
            mPairState = PairState.STATE_NOPAIR;
        }
    }

    @Override
    public void endQrCodePair(HwmCallback<Integer> callback) {
        if (mPairConfService == null || callback == null) {
            HCLog.e(TAG, " mPairConfService is null");
            return;
        }
        HCLog.i(TAG, " endQrCodePair ");
        putCallbacks("HWMCONF_API_END_QR_CODE_PAIR", callback);
        // Ending completes here with no matching notification, so both branches finish the
        // callback in this method.
        int ret = mPairConfService.endQrCodePair();
        if (ret != 0) {
            removeCallbacks("HWMCONF_API_END_QR_CODE_PAIR");
            callback.onFailed(ret, "");
            mPairState = PairState.STATE_NOPAIR;
            mPairConfService = null;
        } else {
            // State and service are cleared before onSuccess, so the callback already sees the
            // pairing as ended.
            removeCallbacks("HWMCONF_API_END_QR_CODE_PAIR");
            mPairState = PairState.STATE_NOPAIR;
            mPairConfService = null;
            callback.onSuccess(0);
        }
    }

    @Override
    public void inviteHardTerminal(HwmAddAttendeeWithPwdParam param, HwmCallback<Integer> hwmCallback) {
        if (param == null || hwmCallback == null) {
            return;
        }
        // Unlike the QR starts, this leaves mPairState unchanged until onInviteHardTerminalResult
        // reports the outcome.
        mPairConfService = new PairConfService();
        putCallbacks("HWMCONF_API_INVITE_HARD_TERMINAL", hwmCallback);
        int ret = mPairConfService.inviteHardTerminal(param);
        if (ret != 0) {
            removeCallbacks("HWMCONF_API_INVITE_HARD_TERMINAL");
            hwmCallback.onFailed(ret, "Call to interface failed");
            mPairState = PairState.STATE_NOPAIR;
            mPairConfService = null;
        }
    }

    @Override
    public void onPairResultNotify(int result, int errorCode) {
        HCLog.i(TAG, " onPairResultNotify result: " + result + " errorCode: " + errorCode);
        String action = "HWMCONF_API_QR_CODE_PAIR";
        HwmCallback callback = callBacks.get(action);
        // A result with no pending callback, such as one arriving after a rejected start, is
        // ignored and leaves state untouched.
        if (callback == null) {
            return;
        }
        // Result 0 marks the pairing complete; otherwise errorCode, not result, is reported to the
        // caller.
        if (result == 0) {
            mPairState = PairState.STATE_PAIRED;
            callback.onSuccess(0);
        } else {
            // restore pair state to no pair.
            mPairState = PairState.STATE_NOPAIR;
            callback.onFailed(errorCode, "");
            mPairConfService = null;
        }
        // Removed after completion, so a repeated notification finds no callback and is ignored.
        removeCallbacks(action);
    }

    @Override
    public void onPairCancelNotify(int result) {
        HCLog.i(TAG, " onPairCancelNotify result: " + result);

        // Cancel notices go only to registered listeners and do not change mPairState or the
        // pending callbacks.
        for (PairConfListener pairConfListener : mPairConfListenerList) {
            try {
                pairConfListener.onPairCancelNotify(result);
            } catch (RuntimeException e) {
                HCLog.e(TAG, e.toString());
            }
        }
    }

    @Override
    public void onJoinPairConfResultNotify(int result, int errorCode) {
        HCLog.i(TAG, " onJoinPairConfResultNotify result: " + result + " errorCode: " + errorCode);
        String action = "HWMCONF_API_JOIN_PAIR_CONF";
        HwmCallback callback = callBacks.get(action);
        if (callback == null) {
            return;
        }
        // The join outcome completes the callback but leaves mPairState and the service as they
        // are.
        if (result == 0) {
            callback.onSuccess(0);
        } else {
            callback.onFailed(errorCode, "");
        }
        removeCallbacks(action);
    }

    @Override
    public void onInviteHardTerminalResult(int callResult) {
        HCLog.i(TAG, " onInviteHardTerminalResult result: ");

        String action = "HWMCONF_API_INVITE_HARD_TERMINAL";
        HwmCallback callBack = callBacks.get(action);
        if (callBack == null) {
            return;
        }
        // callResult is both the success test and the reported error code, e.g. 3 gives
        // onFailed(3, "Callback failed").
        if (callResult == 0) {
            mPairState = PairState.STATE_PAIRED;
            callBack.onSuccess(0);
        } else {
            // restore pair state to no pair.
            mPairState = PairState.STATE_NOPAIR;
            callBack.onFailed(callResult, "Callback failed");
            mPairConfService = null;
        }
        removeCallbacks(action);
    }
}
