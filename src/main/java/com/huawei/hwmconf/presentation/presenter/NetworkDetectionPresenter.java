/*
 * Closes a NetworkDetectionView when the current call or conference ends. The constructor
 * registers a call listener and a conference listener. Each end event is moved to the Android main
 * thread through RxJava before handleCallOrConfEnded finishes the view. onDestroy removes both
 * listeners and clears the view reference, so an end event already queued on the main thread then
 * finds a null view and does nothing.
 */
package com.huawei.hwmconf.presentation.presenter;

import com.huawei.hwmconf.presentation.view.NetworkDetectionView;
import com.huawei.hwmconf.sdk.CallListener;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmconf.sdk.SimpleCallListener;
import com.huawei.hwmconf.sdk.SimpleConfListener;
import com.huawei.hwmconf.sdk.model.call.entity.CallInfo;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class NetworkDetectionPresenter implements Presenter {
    private static final String TAG = NetworkDetectionPresenter.class.getSimpleName();
    private NetworkDetectionView mNetworkDetectionView;

    private CallListener mCallListener = new SimpleCallListener() {
        @Override
        public void onCallEnded(CallInfo callInfo) {
            // Wrapping the event in an Observable makes the view be touched only on the main
            // thread; any error in the subscriber is logged.
            Observable.just(callInfo)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callInfo1 -> {
                        handleCallOrConfEnded();
                    }, e -> HCLog.e(TAG, e.toString()));
        }
    };

    private SimpleConfListener mSimpleConfListener = new SimpleConfListener() {
        @Override
        public void onConfEnded(int result) {
            Observable.just(result)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result1 -> {
                        handleCallOrConfEnded();
                    }, e -> HCLog.e(TAG, e.toString()));
        }
    };

    public NetworkDetectionPresenter(NetworkDetectionView view) {
        mNetworkDetectionView = view;
        HWMConf.getInstance().getConfSdkApi().getCallApi().addListener(mCallListener);
        HWMConf.getInstance().getConfSdkApi().getConfApi().addListener(mSimpleConfListener);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        HWMConf.getInstance().getConfSdkApi().getCallApi().removeListener(mCallListener);
        HWMConf.getInstance().getConfSdkApi().getConfApi().removeListener(mSimpleConfListener);
        mNetworkDetectionView = null;
    }

    /**
     * The null check covers end events delivered after onDestroy has cleared the view.
     */
    private void handleCallOrConfEnded() {
        if (mNetworkDetectionView != null) {
            mNetworkDetectionView.justFinish();
        }
    }
}
