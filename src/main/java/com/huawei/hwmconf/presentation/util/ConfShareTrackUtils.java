/*
 * Reports a conference-share action as a UI tracking event. confShareTrack packs the conference
 * type, the caller's role, the page, the share channel and an audience flag into a JSON string and
 * hands it to the user-track hook. getShareType names the channel from the share model's class.
 */
package com.huawei.hwmconf.presentation.util;

import com.huawei.hwmcommonui.ui.dependency.IShareModel;
import com.huawei.hwmconf.presentation.dependency.share.model.CopyShareModel;
import com.huawei.hwmconf.presentation.dependency.share.model.EmailShareModel;
import com.huawei.hwmconf.presentation.dependency.share.model.QRCodeShareModel;
import com.huawei.hwmconf.presentation.dependency.share.model.SmsShareModel;
import com.huawei.hwmconf.presentation.dependency.share.model.WeChatShareModel;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfRole;
import com.huawei.hwmfoundation.hook.model.UTEventIdEnum;
import com.huawei.hwmlogger.HCLog;

import commonutil.CommonUtil;
import commonutil.HwmUtilSpecialParam;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfShareTrackUtils {
    public static final String TAG = ConfShareTrackUtils.class.getSimpleName();

    /**
     * Returns after logging when shareModel or confInfo is null; confRole is read without such a
     * check.
     */
    public static void confShareTrack(IShareModel shareModel, ConfInfo confInfo, String sharePageStr, ConfRole confRole) {
        if (shareModel == null || confInfo == null) {
            HCLog.e(TAG, " shareModel or confInfo obj is null ");
            return;
        }
        HwmUtilSpecialParam confSpecialParam = new HwmUtilSpecialParam();
        confSpecialParam.setEventId(UTEventIdEnum.UT_UI.getEventId());
        confSpecialParam.setArg1("ut_event_common_share_detail");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("confType", String.valueOf(confInfo.getConfType().getType()));
            jsonObject.put("confRole", String.valueOf(confRole.getType()));
            jsonObject.put("sharePage", sharePageStr);
            jsonObject.put("shareType", getShareType(shareModel));
            // shareTo is "0" only when the audience join password equals the empty string; any
            // other value, null included, yields "1".
            jsonObject.put("shareTo", "".equals(confInfo.getAudienceJoinPwd()) ? "0" : "1");
        } catch (JSONException e) {
            HCLog.e(TAG, "[shareDetail]: " + e.toString());
        }
        confSpecialParam.setArgs(jsonObject.toString());
        CommonUtil.getInst().UTAddUserTrack(confSpecialParam);
    }

    /**
     * The first matching instanceof wins, and any model not of the five listed classes is reported
     * as "Invalid type".
     */
    private static String getShareType(IShareModel shareModel) {
        if (shareModel instanceof WeChatShareModel) {
            return "WeChat";
        } else if (shareModel instanceof SmsShareModel) {
            return "SMS";
        } else if (shareModel instanceof EmailShareModel) {
            return "Email";
        } else if (shareModel instanceof CopyShareModel) {
            return "Copy link";
        } else if (shareModel instanceof QRCodeShareModel) {
            return "QR code";
        } else {
            return "Invalid type";
        }
    }
}
