/*
 * Hook listener that reports each API outcome to a UtManager together with the call duration, and
 * logs it under the UT_api tag. A success is reported as the string success, and a failure as a
 * text reason.
 */
package com.huawei.cloudlink.adapter;

import com.huawei.cloudlink.analytics.UtManager;
import com.huawei.hwmbiz.exception.BizException;
import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmfoundation.hook.ApiHookListener;
import com.huawei.hwmfoundation.hook.model.Api;
import com.huawei.hwmlogger.HCLog;

public class ApiCallLogger implements ApiHookListener {

    private UtManager resultReceiver;

    public ApiCallLogger(UtManager receiver) {
        this.resultReceiver = receiver;
    }

    @Override
    public void onFailed(Api api, long duration, Object o) {
        // Integer codes and throwables are rendered with toString; the ServerException and
        // BizException branches cast first but end in the same toString call. Anything else,
        // including a null result, becomes failed.
        String result;
        if (o instanceof Integer) {
            result = o.toString();
        } else if (o instanceof Throwable) {
            if (o instanceof ServerException) {
                result = ((ServerException) o).toString();
            } else if (o instanceof BizException) {
                result = ((BizException) o).toString();
            } else {
                result = o.toString();
            }
        } else {
            result = "failed";
        }
        // The receiver is the one given to the constructor, so it must not be null.
        resultReceiver.addApiUserTrack(api, duration, result);
        HCLog.i("UT_api", "name: " + api.getApiName() + " failed reason: " + result);
    }

    @Override
    public void onStart(Api api) {
        HCLog.i("UT_api", "name: " + api.getApiName() + " start");
    }

    @Override
    public void onSuccess(Api api, long duration, Object o) {
        resultReceiver.addApiUserTrack(api, duration, "success");
        HCLog.i("UT_api", "name: " + api.getApiName() + " success");
    }
}
