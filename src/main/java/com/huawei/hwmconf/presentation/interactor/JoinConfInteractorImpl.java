/*
 * Builds the SDK's join parameters from a JoinConfModel and passes them to the conference API
 * along with the caller's callback. A join by id is sent at once. The anonymous join also sets
 * certificate, platform and local address details and first calls the TUP and login init methods.
 * It sends the request only after the cached server address and port arrive.
 */
package com.huawei.hwmconf.presentation.interactor;

import com.huawei.cloudlink.tup.TupManager;
import com.huawei.conflogic.HwmAnonymousConfInfo;
import com.huawei.conflogic.HwmConfAdvanceSet;
import com.huawei.conflogic.HwmJoinConfByIdParam;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.Login;
import com.huawei.hwmbiz.login.cache.LoginSettingCache;
import com.huawei.hwmconf.presentation.model.JoinConfModel;
import com.huawei.hwmconf.sdk.ConfApi;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmconf.sdk.model.conf.entity.JoinConfReturnParam;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.utils.network.NetworkUtils;
import com.huawei.hwmlogger.HCLog;

/**
 * Hands joins on to the SDK's conference API. An anonymous join reads the server from the cached
 * login settings, like a join by link.
 */
public class JoinConfInteractorImpl implements JoinConfInteractor {
    private static final String TAG = JoinConfInteractorImpl.class.getSimpleName();

    @Override
    public ConfApi getConfApi() {
        return HWMConf.getInstance().getConfSdkApi().getConfApi();
    }

    @Override
    public void enterConfById(JoinConfModel joinConfModel, HwmCallback<JoinConfReturnParam> callback) {
        HwmJoinConfByIdParam param = new HwmJoinConfByIdParam();
        param.setConfId(joinConfModel.getConfId());
        param.setConfPwd(joinConfModel.getConfPwd());
        // Mic and camera flags go to the SDK as 1 or 0, mic first.
        param.setAdvanceSet(new HwmConfAdvanceSet(joinConfModel.isOpenMic() ? 1 : 0, joinConfModel.isOpenCamera() ? 1 : 0));
        getConfApi().joinConfById(param, callback);
    }

    @Override
    public void enterAnonymousConf(JoinConfModel joinConfModel, HwmCallback<JoinConfReturnParam> callback) {
        HwmAnonymousConfInfo info = new HwmAnonymousConfInfo();
        info.setConfId(joinConfModel.getConfId());
        info.setConfPwd(joinConfModel.getConfPwd());
        info.setNickName(joinConfModel.getNickName());
        info.setIsOpenMic(joinConfModel.isOpenMic() ? 1 : 0);
        info.setIsOpenCam(joinConfModel.isOpenCamera() ? 1 : 0);
        // A missing CA path is sent as an empty string rather than null.
        info.setCaPath(Login.getServerCaHandle().getCaPath() == null ? "" : Login.getServerCaHandle().getCaPath());
        info.setIsVerify(Login.getServerCaHandle().isVerified() ? 1 : 0);
        info.setProxyAccount("");
        info.setProxyPassword("");
        info.setPlatform(2);
        info.setLocalIp(NetworkUtils.getIpAddress(Utils.getApp()));
        TupManager.getInstance().checkInit();
        HWMBizSdk.getLoginApi().init();
        // The join waits on this asynchronous read; until the read delivers, nothing is sent to
        // the SDK and the callback is not called.
        LoginSettingCache.getInstance(Utils.getApp()).getCacheDataAsyncBlock().subscribe(loginSetting -> {
            info.setServerUrl(loginSetting.getServerAddress());
            // The cached port is stored as a string and must parse as an integer.
            info.setServerPort(Integer.parseInt(loginSetting.getServerPort()));
            getConfApi().anonymousEnterConfWithConfId(info, callback);
        }, throwable -> {
            HCLog.e(TAG, "enterAnonymousConf: " + throwable.toString());
            // A failed settings read is reported as code -1 with an empty description, so the
            // caller still gets an answer.
            callback.onFailed(-1, "");
        });
    }
}
