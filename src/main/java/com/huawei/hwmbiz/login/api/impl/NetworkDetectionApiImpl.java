/*
 * Runs a network detection through CommonUtil and hands the collected results to the caller's
 * HwmCallback on the Android main thread. startDetecting stores the entrance, conference ID and
 * callback in fields. On an io thread it then clears the previous results and blocks on a latch
 * while the native detector reports to getNetDetectCallback. That listener stores state-1 and
 * state-2 results in the shared resultSet, counts the latch down, and sends one tracking event per
 * result. The wait is bounded by a 10-second timeout. cancelDetecting only drops the callback, so
 * a running detection continues but nothing is delivered.
 */
package com.huawei.hwmbiz.login.api.impl;

import android.app.Application;

import com.huawei.hwmbiz.login.api.NetworkDetectionApi;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.hook.model.UTEventIdEnum;
import com.huawei.hwmfoundation.utils.network.NetworkType;
import com.huawei.hwmfoundation.utils.network.NetworkUtils;
import com.huawei.hwmlogger.HCLog;

import commonutil.CommonUtil;
import commonutil.GetNetDetectCallback;
import commonutil.HwmUtilSpecialParam;
import commonutil.NET_DETECT_E_QOS;
import commonutil.NET_DETECT_PROCESS_RESULT;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkDetectionApiImpl implements NetworkDetectionApi {

    public static final String TAG = NetworkDetectionApi.class.getSimpleName();

    private final Application application;
    /**
     * Cleared by cancelDetecting. Each handler copies it into a local before the null check, so a
     * cancel between the check and the call cannot produce a NullPointerException.
     */
    private HwmCallback<NetworkDetectionResultSet> callback;
    /**
     * One instance is reused across runs; its two results are reset at the start of each detection
     * and filled by the native listener.
     */
    private NetworkDetectionResultSet resultSet = new NetworkDetectionResultSet();
    /**
     * Together with entrance, kept only to be written into the tracking event sent for each
     * result.
     */
    private String confId;
    private int entrance;
    /**
     * Created anew for every run with a count of three; the native listener counts it down once
     * per non-null result.
     */
    private CountDownLatch isFinishLatch;

    public NetworkDetectionApiImpl(Application application) {
        this.application = application;
    }

    public static synchronized NetworkDetectionApi getInstance(Application application) {
        return ApiFactory.getInstance().getApiInstance(NetworkDetectionApiImpl.class, application, true);
    }

    @Override
    public void startDetecting(int entrance, String confId, HwmCallback<NetworkDetectionResultSet> callback) {
        this.entrance = entrance;
        this.confId = confId;
        this.callback = callback;
        // Runs on an io thread because the body blocks until the native detector reports.
        Observable.fromCallable(() -> {
            // Both results are cleared first, so the caller sees null for any stage that did not
            // report in this run.
            resultSet.setServerDetectionResult(null);
            resultSet.setInternetDetectionResult(null);

            // The latch is created before NetDetect is called, so callbacks that arrive during
            // that call already find it.
            isFinishLatch = new CountDownLatch(3);
            // With no network, the thrown exception goes to the error handler below, which still
            // calls onSuccess with the cleared, empty result set.
            if (NetworkUtils.getNetworkType(application) == NetworkType.NETWORK_NO) {
                throw new RuntimeException("no network!");
            }
            CommonUtil.getInst().NetDetect(0, getNetDetectCallback);
            //等待网络检测完成
            try {
                // Blocks until three results have arrived. If that takes longer than 10 seconds,
                // the timeout operator ends the stream with a TimeoutException instead.
                isFinishLatch.await();
            } catch (InterruptedException e) {

            }
            return true;
        }).subscribeOn(Schedulers.io())
                .timeout(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    // Success and failure both report through onSuccess, so whenever a callback is
                    // set it receives the result set and must check each entry for null itself.
                    HCLog.i(TAG, "network detecting succeed");
                    HwmCallback<NetworkDetectionResultSet> currentCallback = this.callback;
                    if (currentCallback != null) {
                        currentCallback.onSuccess(resultSet);
                    }
                }, throwable -> {
                    HCLog.e(TAG, "network detecting fail: " + throwable.getMessage());
                    HwmCallback<NetworkDetectionResultSet> currentCallback = this.callback;
                    if (currentCallback != null) {
                        currentCallback.onSuccess(resultSet);
                    }
                });
    }

    @Override
    public void cancelDetecting() {
        // Only unhooks the callback; the native detection and the waiting io thread keep running
        // until they finish or time out.
        this.callback = null;
    }

    private GetNetDetectCallback getNetDetectCallback = new GetNetDetectCallback() {
        @Override
        public void onResult(NET_DETECT_PROCESS_RESULT result) {
            // A null result is ignored and does not count the latch down.
            if (result == null) {
                return;
            }
            NetworkDetectionResult detectResult = new NetworkDetectionResult();
            detectResult.currentState = result.getCurrent_state();
            detectResult.averageDelay = result.getAverage_delay();
            detectResult.result = result.getResult();
            // State 1 fills the internet result and state 2 the server result. Any other state is
            // only logged, tracked and counted.
            if (result.getCurrent_state() == 1) {
                resultSet.setInternetDetectionResult(detectResult);
            } else if (result.getCurrent_state() == 2) {
                resultSet.setServerDetectionResult(detectResult);
            }

            isFinishLatch.countDown();
            // Locks the listener object, so log blocks from concurrent callbacks are not
            // interleaved.
            synchronized (this) {
                HCLog.i(TAG, "getAverage_delay: " + result.getAverage_delay());
                HCLog.i(TAG, "getCurrent_state: " + result.getCurrent_state());
                HCLog.i(TAG, "getTotal_state: " + result.getTotal_state());
                HCLog.i(TAG, "getDiscard: " + result.getDiscard());
                HCLog.i(TAG, "getIs_proxy: " + result.getIs_proxy());
                HCLog.i(TAG, "getIs_return: " + result.getIs_return());
                HCLog.i(TAG, "getSn: " + result.getSn());
                HCLog.i(TAG, "name: " + result.getResult().name());
            }

            // 网络检测结果上报ut
            HwmUtilSpecialParam param = new HwmUtilSpecialParam();
            // Each result becomes its own UI tracking event whose args are the JSON built below. A
            // JSONException skips only that event, because the latch was already counted down
            // above.
            param.setEventId(UTEventIdEnum.UT_UI.getEventId());
            param.setArg1("ut_event_common_network_detect_result");
            JSONObject params = new JSONObject();
            try {
                params.put("entrance", entrance);
                params.put("confId", confId);
                params.put("result", result.getResult().name());
                params.put("current_level", result.getCurrent_state());
                params.put("average_delay", result.getAverage_delay());
                params.put("max_delay", result.getMax_delay());
                params.put("min_delay", result.getMin_delay());
                params.put("discard", result.getDiscard());
                param.setArgs(params.toString());
                CommonUtil.getInst().UTAddUserTrack(param);
            } catch (JSONException e) {
                HCLog.e(TAG, "[submitFeedback]: " + e.toString());
            }
        }
    };

    /**
     * Snapshot of one stage: its state, QOS result and average delay, copied from a native
     * detection result.
     */
    public static class NetworkDetectionResult implements Serializable {
        private static final long serialVersionUID = -4234101834288700207L;
        public int currentState;
        public NET_DETECT_E_QOS result;
        public int averageDelay;
    }

    /**
     * Holds at most one internet result and one server result for the latest run; either may be
     * null if that stage has not reported.
     */
    public static class NetworkDetectionResultSet {
        private NetworkDetectionResult internetDetectionResult;
        private NetworkDetectionResult serverDetectionResult;

        public NetworkDetectionResult getInternetDetectionResult() {
            return internetDetectionResult;
        }

        public void setInternetDetectionResult(NetworkDetectionResult internetDetectionResult) {
            this.internetDetectionResult = internetDetectionResult;
        }

        public NetworkDetectionResult getServerDetectionResult() {
            return serverDetectionResult;
        }

        public void setServerDetectionResult(NetworkDetectionResult serverDetectionResult) {
            this.serverDetectionResult = serverDetectionResult;
        }
    }
}
