/*
 * Serves as the single entry point from which callers obtain each conference sub-API. Every getter
 * asks the shared ApiFactory for an implementation class together with the stored Application. The
 * constructor stores the Application before calling initialize, which requests five of the seven
 * APIs up front; the device and render APIs are only obtained when their getters are called.
 */
package com.huawei.hwmconf.sdk.impl;

import android.app.Application;

import com.huawei.hwmconf.sdk.CallApi;
import com.huawei.hwmconf.sdk.ConfApi;
import com.huawei.hwmconf.sdk.ConfSdkApi;
import com.huawei.hwmconf.sdk.DataConfApi;
import com.huawei.hwmconf.sdk.DeviceApi;
import com.huawei.hwmconf.sdk.PairConfApi;
import com.huawei.hwmconf.sdk.RenderApi;
import com.huawei.hwmconf.sdk.ScreenShareApi;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmlogger.HCLog;

/**
 * impl ConfSdkApi
 */
public class ConfSdkApiImpl implements ConfSdkApi {
    private static final String TAG = ConfSdkApiImpl.class.getSimpleName();

    /**
     * Passed to the factory on every request, so it must be set before initialize runs; this is
     * why the constructor assigns it first.
     */
    private Application mApplication;

    public ConfSdkApiImpl(Application application) {
        HCLog.i(TAG, " enter ConfSdkApiImpl " + this);
        mApplication = application;
        initialize();
    }

    private void initialize() {
        HCLog.i(TAG, " enter initialize ");
        // The return values are ignored; only the request itself matters here. DeviceApi and
        // RenderApi are absent from this sequence.
        getCallApi();
        getConfApi();
        getDataConfApi();
        getPairConfApi();
        getScreenShareApi();
        HCLog.i(TAG, " leave initialize ");
    }

    @Override
    public CallApi getCallApi() {
        return ApiFactory.getInstance()
            .getApiInstance(CallApiImpl.class, mApplication, true);
    }

    @Override
    public DataConfApi getDataConfApi() {
        return ApiFactory.getInstance()
            .getApiInstance(DataConfApiImpl.class, mApplication, true);
    }

    @Override
    public ScreenShareApi getScreenShareApi() {
        return ApiFactory.getInstance()
            .getApiInstance(ScreenShareApiImpl.class, mApplication, true);
    }

    @Override
    public ConfApi getConfApi() {
        // Uses the factory's releasable lookup, unlike every other getter here.
        return ApiFactory.getInstance().getApiReleasableInstance(ConfApiImpl.class, mApplication, true);
    }

    @Override
    public DeviceApi getDeviceApi() {
        return ApiFactory.getInstance().getApiInstance(DeviceApiImpl.class, mApplication, true);
    }

    @Override
    public RenderApi getRenderApi() {
        return ApiFactory.getInstance().getApiInstance(RenderApiImpl.class, mApplication, true);
    }

    @Override
    public PairConfApi getPairConfApi() {
        // The only getter that passes false as the last factory argument.
        return ApiFactory.getInstance().getApiInstance(PairConfApiImpl.class, mApplication, false);
    }
}
