/*
 * Receives data-conference (sharing) events from the conference SDK as a process-wide singleton
 * and forwards them to the UI layer. The instance registers itself with the SDK's data-conference
 * API when it is first created. Most callbacks then store state in the shared ConfUIConfig
 * singleton, such as whether sharing is active, page size, sharer name and number, device type and
 * annotation state. They also announce the change through EventBus events or ConfMsgHandler
 * notifications. Network-loss callbacks show toasts, which are posted to the global handler from
 * ConfMsgHandler. Many callbacks only log or do nothing.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.text.TextUtils;
import android.view.Gravity;

import com.huawei.cloudlink.permission.R;
import com.huawei.conflogic.HwmParticipantInfo;
import com.huawei.hwmbiz.eventbus.QuickFeedbackState;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.constant.ObserverConstants;
import com.huawei.hwmconf.presentation.eventbus.DataShareState;
import com.huawei.hwmconf.presentation.eventbus.DataconfLeaveWhenRecvingEvent;
import com.huawei.hwmconf.presentation.eventbus.ShareNameState;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.sdk.DataConfListener;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.meeting.ConfExtendAsParamMsg;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class DataConfObserver implements DataConfListener {
    private static final String TAG = DataConfObserver.class.getSimpleName();

    /**
     * Holder idiom: the JVM creates the instance when getInstance first touches this class. That
     * is also the moment the observer is registered with the SDK.
     */
    private static class DataConfObserverHolder {
        private static DataConfObserver instance = new DataConfObserver();
    }

    private DataConfObserver() {
        init();
    }

    public static DataConfObserver getInstance() {
        return DataConfObserverHolder.instance;
    }

    /**
     * Registration happens inside the private constructor, so one SDK listener is added per
     * instance, and the holder ensures there is only one.
     */
    private void init() {
        HWMConf.getInstance().getConfSdkApi().getDataConfApi().addListener(this);
    }

    @Override
    public void onNontifyUiCloseCall(String errCode) {
        HCLog.i(TAG, "DataConfFragment onNontifyUiCloseCall start ");
    }

    @Override
    public void onReGetBigParam(String dataConfID) {
        HCLog.i(TAG,  " Fragment onReGetBigParam start");
    }

    @Override
    public void asAttachSuccess() {
    }

    @Override
    public void onJoinDataConfSuccess() {

    }

    @Override
    public void onJoinDataConfFail() {
        HCLog.i(TAG,  " Fragment onJoinDataConfFail start");
        JSONObject joinDataObject = new JSONObject();
        try {
            joinDataObject.put("type", "joinDataFail");
            // A sticky post keeps the feedback event on EventBus, so subscribers that register
            // later still receive it.
            EventBus.getDefault().postSticky(new QuickFeedbackState(Utils.getApp().getString(
                    R.string.hwmconf_join_data_fail), "joindataconf", "join data conf fail"));
        } catch (JSONException e) {
            HCLog.i(TAG, " onJoinDataConfFail catch exception " + e.toString());
        } catch (Exception e) {
            HCLog.i(TAG, " onJoinDataConfFail catch exception " + e.toString());
        }
    }

    @Override
    public void onReconnect() {

    }

    @Override
    public void onAsGetCodecInfo(ConfExtendAsParamMsg confExtendAsParamMsg) {
    }

    @Override
    public void onBfcpStop() {
    }

    @Override
    public void onMobilePingCallback() {
        HCLog.i(TAG, "onMobilePingCallback");
    }

    @Override
    public void onAnnotStateChange(long isActive) {
        HCLog.i(TAG, " onAnnotStateChange action: " + isActive);
        // Only a value of exactly 1 turns the annotation button on. Any other value turns it off,
        // and the raw value is passed on with the notification.
        ConfUIConfig.getInstance().setNeedShowAnnotBtn(isActive == 1);
        ConfMsgHandler.getInstance().noticeDataChange(ObserverConstants.CONF_DATA_ANNOT_STATE_CHANGE, isActive);
    }

    @Override
    public void onWhiteBoardStateChange(int state) {
        HCLog.i(TAG, "enter onWhiteBoardStateChange state: " + state);
    }

    @Override
    public void onScreenShareStateChange(int state) {
        HCLog.i(TAG, "enter onScreenShareStateChange state: " + state);
    }

    @Override
    public void updateAnnotationDrawingView() {
        FloatWindowsManager.getInstance().updateAnnotDrawingView();
    }

    @Override
    public void onPageSizeChange(int pageWidth, int pageHeight) {
        HCLog.i(TAG, "enter onPageSizeChange ");
        // The new size goes into ConfUIConfig first, so listeners notified without a payload can
        // read it from there.
        ConfUIConfig.getInstance().setPageWidth(pageWidth);
        ConfUIConfig.getInstance().setPageHeight(pageHeight);
        ConfMsgHandler.getInstance().noticeDataChange(ObserverConstants.CONF_DATA_PAGE_SIZE_CHANGE, null);
    }

    @Override
    public void onDataStart() {
        ConfUIConfig.getInstance().setDataConfSharing(true);
        EventBus.getDefault().post(new DataShareState(DataShareState.State.START));
    }

    @Override
    public void onDataRecv() {
        ConfUIConfig.getInstance().setDataConfSharing(true);
        EventBus.getDefault().post(new DataShareState(DataShareState.State.RECV));
    }

    @Override
    public void onDataStop() {
        // The page size is reset to 0 along with the sharing flag, so no stale dimensions remain
        // once sharing stops.
        ConfUIConfig.getInstance().setDataConfSharing(false);
        ConfUIConfig.getInstance().setPageWidth(0);
        ConfUIConfig.getInstance().setPageHeight(0);
        EventBus.getDefault().post(new DataShareState(DataShareState.State.STOP));
    }

    @Override
    public void asAttach(int result) {
    }

    @Override
    public void onAsComponentLoaded() {
        ConfMsgHandler.getInstance().noticeDataChange(ObserverConstants.CONF_DATA_AS_COMPONENT_LOADED, null);
    }

    @Override
    public void onSharedMemberChanged(int changeid, String userId, String userName, String devDeviceType) {
        HCLog.i(TAG, " onSharedMemberChanged start, memberStatus : " + changeid + ",userid : "
                + StringUtil.formatString(userId) + ",userName: " + StringUtil.formatString(userName));
        String shareNumber = userId;
        // An empty or missing user id has no '@' to search for.
        int atIndex = TextUtils.isEmpty(shareNumber) ? -1 : shareNumber.indexOf("@");
        if (!TextUtils.isEmpty(shareNumber) && atIndex > -1) {
            shareNumber = shareNumber.substring(0, atIndex);
        }

        String shareName = userName;
        List<HwmParticipantInfo> hwmParticipantInfoList = HWMConf.getInstance().getConfSdkApi()
                .getConfApi().getAllParticipants();
        // The display name is replaced by the name of the first participant whose number equals
        // the trimmed id. This lookup runs only when a non-empty name was supplied. If nothing
        // matches, the name given by the SDK is kept.
        if (!TextUtils.isEmpty(shareName) && hwmParticipantInfoList != null && hwmParticipantInfoList.size() > 0) {
            for (HwmParticipantInfo tempDevMember : hwmParticipantInfoList) {
                if (tempDevMember.getNumber().equals(shareNumber)) {
                    shareName = tempDevMember.getName();
                    break;
                }
            }
        }

        ConfUIConfig.getInstance().setShareName(shareName);
        ConfUIConfig.getInstance().setShareNumber(shareNumber);
        // A device type of "4" is stored as "2". Every other value is stored unchanged.
        if (devDeviceType.equals("4")) {
            ConfUIConfig.getInstance().setDeviceType("2");
        } else {
            ConfUIConfig.getInstance().setDeviceType(devDeviceType);
        }
        EventBus.getDefault().post(new ShareNameState(shareName, shareNumber));
    }

    @Override
    public void onConfLeaveWhenRecving() {
        EventBus.getDefault().post(new DataconfLeaveWhenRecvingEvent(true));
    }

    @Override
    public void onDisconnect() {
        // While someone else is sharing, the disconnect is not toasted, as the log notes.
        // Otherwise a 5-second bottom toast is posted to the global handler instead of being shown
        // from the calling thread.
        if (HWMConf.getInstance().getConfSdkApi().getDataConfApi().isOtherSharing()) {
            HCLog.i(TAG, "onDisconnect, the meeting has sharing now,loadingOverlay is visible, no need to notice user! ");
        } else {
            ConfMsgHandler.getInstance().getGlobalHandler().post(() -> {
                ToastBuilder.getInstance()
                        .setmContextReference(Utils.getApp())
                        .setmText(Utils.getApp().getString(R.string.hwmconf_poor_network_connecting))
                        .setmDuration(5000)
                        .setmGravity(Gravity.BOTTOM)
                        .showToast();
            });
        }
    }

    @Override
    public void onReconnectTimeout() {
        // Always shows a 5-second bottom toast through the global handler. Unlike onDisconnect,
        // there is no sharing check.
        ConfMsgHandler.getInstance().getGlobalHandler().post(() -> {
            ToastBuilder.getInstance()
                    .setmContextReference(Utils.getApp())
                    .setmText(Utils.getApp().getString(
                            com.huawei.hwmmobileconfui.R.string.hwmconf_poor_network_stop_share_rejoin_conf))
                    .setmDuration(5000)
                    .setmGravity(Gravity.BOTTOM)
                    .showToast();
        });
    }
}
