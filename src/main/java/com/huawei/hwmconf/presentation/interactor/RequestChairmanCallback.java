/*
 * Handles the result of a chairman request. On success, it shows the localized success text as a
 * 2000 ms toast if the in-meeting view still exists; on failure, it passes the error code to
 * ConfHelperImpl.handleRequestChairmanFailed.
 */
package com.huawei.hwmconf.presentation.interactor;

import com.huawei.cloudlink.permission.R;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.callback.HwmCallback;

class RequestChairmanCallback implements HwmCallback<Integer> {
    final ConfHelperImpl confHelperImpl;

    RequestChairmanCallback(ConfHelperImpl confHelperImpl) {
        this.confHelperImpl = confHelperImpl;
    }

    @Override
    public void onSuccess(Integer code) {
        if (confHelperImpl.mInMeetingView != null) {
            confHelperImpl.mInMeetingView.showToast(Utils.getApp().getString(R.string.hwmconf_request_chairman_success), 2000, -1);
        }
    }

    @Override
    public void onFailed(int errorCode, String description) {
        // Unlike onSuccess, this does no view check here and passes only the error code on.
        confHelperImpl.handleRequestChairmanFailed(errorCode);
    }
}
