/*
 * Connects Java code to a native library over JNI in both directions. Outgoing requests go through
 * the public wrappers. Most of them turn a parameter object into JSON with the shared Gson
 * instance, or pass ints and strings as they are, and then return the native int unchanged. The
 * getters decode a native JSON string back into an object. A notification passed to
 * processNotifyCallback as a number and a JSON payload is decoded by onCallback into a class
 * chosen by that number, then handed to the single observer stored by setCallback, so setCallback
 * has to run before any notification arrives.
 */
package com.huawei.conflogic;

import android.content.Context;

import com.google.gson.Gson;

/**
 * 调用Sdk接口的最外层Interface部分，主要方法集合在该类中。
 */
public class HwmConfInterface {
    /**
     * Created eagerly when the class is initialized, so getInstance needs no locking, and every
     * caller shares this one object together with its observer and its Gson instance.
     */
    private static HwmConfInterface interfaceServiceIns = new HwmConfInterface();

    /**
     * The one observer that onCallback hands decoded notifications to. It stays null until
     * setCallback runs. While it is null, every handled case throws a NullPointerException when it
     * calls the observer; processNotifyCallback catches that, so the notification is lost.
     */
    private HwmConfNotifyCallback callback;

    /**
     * Used in both directions: toJson builds the strings sent to native code, and fromJson decodes
     * notification payloads and getter results. It is built with default settings, so fields left
     * null on an outgoing object are omitted from the JSON rather than written as null.
     */
    private Gson ifGson = new Gson();

    /**
     * Private, so the eagerly created static field holds the only instance.
     */
    private HwmConfInterface() {
    }

    /**
     * <p>通过Callback回调来通知当前的信息状态
     * @note 主动上报的通知全部集中在该回调中
     * @param observer 接收通知的回调
     */
    public void setCallback(HwmConfNotifyCallback observer) {
        // Only one observer is kept: a later call replaces the earlier one, and passing null
        // brings back the state in which every notification is dropped inside
        // processNotifyCallback.
        this.callback = observer;
    }

    //Singleton
    public static HwmConfInterface getInstance() {
        // Returns the same object on every call.
        return interfaceServiceIns;
    }

    // message为native层上报的通知类型编号，param为对应通知的JSON数据
    public void onCallback(int message, String param){
	// Each case decodes param into the class tied to that message number and passes the result to
	// one observer method. Numbers with no case reach the default branch and are ignored without
	// decoding: 97, 101 to 105, 109, 110, 113, 118, 119, 127, 132, 133, 135, 136, 138, 144, 145,
	// anything above 147, and any negative value. When this method is called directly rather than
	// through processNotifyCallback, a bad payload or an exception from the observer propagates to
	// the caller.
	switch (message) {
            case 0: {
	        // Worked trace: processNotifyCallback(0, payload) lands here, the payload is decoded
	        // into HwmConfOnSwitchUiThread, and onSwitchUiThread receives it before
	        // processNotifyCallback returns. Gson matches JSON keys to fields by name, so keys
	        // with no matching field are skipped and absent keys are not assigned.
	        HwmConfOnSwitchUiThread temp = ifGson.fromJson(param, HwmConfOnSwitchUiThread.class);
	        // The observer runs on the thread that called onCallback, before this method returns,
	        // so a slow observer holds up whichever thread delivered the notification.
	        this.callback.onSwitchUiThread(temp);
           }
	   // Every case ends in a break. Without it, control would fall into the next case, decode the
	   // same payload as a different class and notify a second observer method.
	   break;
            
           // The braces give each case its own scope, which is what lets every case reuse the
           // local name temp.
           case 1: {
	        HwmConfOnCreateconfResult temp = ifGson.fromJson(param, HwmConfOnCreateconfResult.class);
	        this.callback.onCreateconfResult(temp);
           }
	   break;
            
           // Codes 2 and 120 both decode HwmConfOnBookconfResult but reach different observer
           // methods, so the message number, not the payload class, selects the callback.
           case 2: {
	        HwmConfOnBookconfResult temp = ifGson.fromJson(param, HwmConfOnBookconfResult.class);
	        this.callback.onBookconfResult(temp);
           }
	   break;
            
           case 3: {
	        HwmConfOnLeaveconfResult temp = ifGson.fromJson(param, HwmConfOnLeaveconfResult.class);
	        this.callback.onLeaveconfResult(temp);
           }
	   break;
            
           case 4: {
	        HwmConfOnJoinconfNeedpwdNotify temp = ifGson.fromJson(param, HwmConfOnJoinconfNeedpwdNotify.class);
	        this.callback.onJoinconfNeedpwdNotify(temp);
           }
	   break;
            
           case 5: {
	        HwmConfOnGetConfinfoFailNotify temp = ifGson.fromJson(param, HwmConfOnGetConfinfoFailNotify.class);
	        this.callback.onGetConfinfoFailNotify(temp);
           }
	   break;
            
           case 6: {
	        HwmConfOnCallIncommingNotify temp = ifGson.fromJson(param, HwmConfOnCallIncommingNotify.class);
	        this.callback.onCallIncommingNotify(temp);
           }
	   break;
            
           case 7: {
	        HwmConfOnConfIncomingNotify temp = ifGson.fromJson(param, HwmConfOnConfIncomingNotify.class);
	        this.callback.onConfIncomingNotify(temp);
           }
	   break;
            
           case 8: {
	        HwmConfOnSpkDevSelectNotify temp = ifGson.fromJson(param, HwmConfOnSpkDevSelectNotify.class);
	        this.callback.onSpkDevSelectNotify(temp);
           }
	   break;
            
           case 9: {
	        HwmConfOnIsSrtpModeNotify temp = ifGson.fromJson(param, HwmConfOnIsSrtpModeNotify.class);
	        this.callback.onIsSrtpModeNotify(temp);
           }
	   break;
            
           case 10: {
	        HwmConfOnNoCameraNotify temp = ifGson.fromJson(param, HwmConfOnNoCameraNotify.class);
	        this.callback.onNoCameraNotify(temp);
           }
	   break;
            
           case 11: {
	        HwmConfOnGetDeviceInfoResult temp = ifGson.fromJson(param, HwmConfOnGetDeviceInfoResult.class);
	        this.callback.onGetDeviceInfoResult(temp);
           }
	   break;
            
           case 12: {
	        HwmConfOnUpdateConfinfoNotify temp = ifGson.fromJson(param, HwmConfOnUpdateConfinfoNotify.class);
	        this.callback.onUpdateConfinfoNotify(temp);
           }
	   break;
            
           case 13: {
	        HwmConfOnReqChairmanResult temp = ifGson.fromJson(param, HwmConfOnReqChairmanResult.class);
	        this.callback.onReqChairmanResult(temp);
           }
	   break;
            
           case 14: {
	        HwmConfOnReleaseChairmanResult temp = ifGson.fromJson(param, HwmConfOnReleaseChairmanResult.class);
	        this.callback.onReleaseChairmanResult(temp);
           }
	   break;
            
           case 15: {
	        HwmConfOnCallAttendeeResult temp = ifGson.fromJson(param, HwmConfOnCallAttendeeResult.class);
	        this.callback.onCallAttendeeResult(temp);
           }
	   break;
            
           case 16: {
	        HwmConfOnHangupAttendeeResult temp = ifGson.fromJson(param, HwmConfOnHangupAttendeeResult.class);
	        this.callback.onHangupAttendeeResult(temp);
           }
	   break;
            
           case 17: {
	        HwmConfOnMuteConfResult temp = ifGson.fromJson(param, HwmConfOnMuteConfResult.class);
	        this.callback.onMuteConfResult(temp);
           }
	   break;
            
           case 18: {
	        HwmConfOnMuteAttendeeResult temp = ifGson.fromJson(param, HwmConfOnMuteAttendeeResult.class);
	        this.callback.onMuteAttendeeResult(temp);
           }
	   break;
            
           case 19: {
	        HwmConfOnAddAttendeeResult temp = ifGson.fromJson(param, HwmConfOnAddAttendeeResult.class);
	        this.callback.onAddAttendeeResult(temp);
           }
	   break;
            
           case 20: {
	        HwmConfOnDelAttendeeResult temp = ifGson.fromJson(param, HwmConfOnDelAttendeeResult.class);
	        this.callback.onDelAttendeeResult(temp);
           }
	   break;
            
           case 21: {
	        HwmConfOnAttendeelistUpdate temp = ifGson.fromJson(param, HwmConfOnAttendeelistUpdate.class);
	        this.callback.onAttendeelistUpdate(temp);
           }
	   break;
            
           case 22: {
	        HwmConfOnGetConfListResult temp = ifGson.fromJson(param, HwmConfOnGetConfListResult.class);
	        this.callback.onGetConfListResult(temp);
           }
	   break;
            
           case 23: {
	        HwmConfOnGetVmrListResult temp = ifGson.fromJson(param, HwmConfOnGetVmrListResult.class);
	        this.callback.onGetVmrListResult(temp);
           }
	   break;
            
           // Codes 24 and 100 decode the same class and call the same observer method, so the
           // observer cannot tell which of the two numbers arrived.
           case 24: {
	        HwmConfOnGetConfInfoResult temp = ifGson.fromJson(param, HwmConfOnGetConfInfoResult.class);
	        this.callback.onGetConfInfoResult(temp);
           }
	   break;
            
           case 25: {
	        HwmConfOnDelConfResult temp = ifGson.fromJson(param, HwmConfOnDelConfResult.class);
	        this.callback.onDelConfResult(temp);
           }
	   break;
            
           case 26: {
	        HwmConfOnRegisterSipResult temp = ifGson.fromJson(param, HwmConfOnRegisterSipResult.class);
	        this.callback.onRegisterSipResult(temp);
           }
	   break;
            
           case 27: {
	        HwmConfOnStartCallResult temp = ifGson.fromJson(param, HwmConfOnStartCallResult.class);
	        this.callback.onStartCallResult(temp);
           }
	   break;
            
           case 28: {
	        HwmConfOnAddVideoNotify temp = ifGson.fromJson(param, HwmConfOnAddVideoNotify.class);
	        this.callback.onAddVideoNotify(temp);
           }
	   break;
            
           case 29: {
	        HwmConfOnDelVideoNotify temp = ifGson.fromJson(param, HwmConfOnDelVideoNotify.class);
	        this.callback.onDelVideoNotify(temp);
           }
	   break;
            
           case 30: {
	        HwmConfOnModifyVideoResult temp = ifGson.fromJson(param, HwmConfOnModifyVideoResult.class);
	        this.callback.onModifyVideoResult(temp);
           }
	   break;
            
           case 31: {
	        HwmConfOnRefreshViewNotify temp = ifGson.fromJson(param, HwmConfOnRefreshViewNotify.class);
	        this.callback.onRefreshViewNotify(temp);
           }
	   break;
            
           case 32: {
	        HwmConfOnSipKickOffNotify temp = ifGson.fromJson(param, HwmConfOnSipKickOffNotify.class);
	        this.callback.onSipKickOffNotify(temp);
           }
	   break;
            
           case 33: {
	        HwmConfOnSetSiteNameNotify temp = ifGson.fromJson(param, HwmConfOnSetSiteNameNotify.class);
	        this.callback.onSetSiteNameNotify(temp);
           }
	   break;
            
           case 34: {
	        HwmConfOnSvcDestroyWndNotify temp = ifGson.fromJson(param, HwmConfOnSvcDestroyWndNotify.class);
	        this.callback.onSvcDestroyWndNotify(temp);
           }
	   break;
            
           case 35: {
	        HwmConfOnSvcAddWndNotify temp = ifGson.fromJson(param, HwmConfOnSvcAddWndNotify.class);
	        this.callback.onSvcAddWndNotify(temp);
           }
	   break;
            
           case 36: {
	        HwmConfOnSvcUpdateWndNotify temp = ifGson.fromJson(param, HwmConfOnSvcUpdateWndNotify.class);
	        this.callback.onSvcUpdateWndNotify(temp);
           }
	   break;
            
           case 37: {
	        HwmConfOnCallConnectedNotify temp = ifGson.fromJson(param, HwmConfOnCallConnectedNotify.class);
	        this.callback.onCallConnectedNotify(temp);
           }
	   break;
            
           case 38: {
	        HwmConfOnCallEndedNotify temp = ifGson.fromJson(param, HwmConfOnCallEndedNotify.class);
	        this.callback.onCallEndedNotify(temp);
           }
	   break;
            
           case 39: {
	        HwmConfOnCallSessionModify temp = ifGson.fromJson(param, HwmConfOnCallSessionModify.class);
	        this.callback.onCallSessionModify(temp);
           }
	   break;
            
           case 40: {
	        HwmConfOnSvcUpdateModeListNotify temp = ifGson.fromJson(param, HwmConfOnSvcUpdateModeListNotify.class);
	        this.callback.onSvcUpdateModeListNotify(temp);
           }
	   break;
            
           case 41: {
	        HwmConfOnSvcSetViewModeNotify temp = ifGson.fromJson(param, HwmConfOnSvcSetViewModeNotify.class);
	        this.callback.onSvcSetViewModeNotify(temp);
           }
	   break;
            
           case 42: {
	        HwmConfOnSvcPagenumNotify temp = ifGson.fromJson(param, HwmConfOnSvcPagenumNotify.class);
	        this.callback.onSvcPagenumNotify(temp);
           }
	   break;
            
           case 43: {
	        HwmConfOnCallTransToConfResult temp = ifGson.fromJson(param, HwmConfOnCallTransToConfResult.class);
	        this.callback.onCallTransToConfResult(temp);
           }
	   break;
            
           case 44: {
	        HwmConfOnCallTransToConfNotify temp = ifGson.fromJson(param, HwmConfOnCallTransToConfNotify.class);
	        this.callback.onCallTransToConfNotify(temp);
           }
	   break;
            
           case 45: {
	        HwmConfOnDataconfJoinresult temp = ifGson.fromJson(param, HwmConfOnDataconfJoinresult.class);
	        this.callback.onDataconfJoinresult(temp);
           }
	   break;
            
           case 46: {
	        HwmConfOnDataconfShowControl temp = ifGson.fromJson(param, HwmConfOnDataconfShowControl.class);
	        this.callback.onDataconfShowControl(temp);
           }
	   break;
            
           case 47: {
	        HwmConfOnDataconfShowRecv temp = ifGson.fromJson(param, HwmConfOnDataconfShowRecv.class);
	        this.callback.onDataconfShowRecv(temp);
           }
	   break;
            
           case 48: {
	        HwmConfOnDataconfAnnoStatus temp = ifGson.fromJson(param, HwmConfOnDataconfAnnoStatus.class);
	        this.callback.onDataconfAnnoStatus(temp);
           }
	   break;
            
           case 49: {
	        HwmConfOnDataconfShowWb temp = ifGson.fromJson(param, HwmConfOnDataconfShowWb.class);
	        this.callback.onDataconfShowWb(temp);
           }
	   break;
            
           case 50: {
	        HwmConfOnDecodeSuccessNotify temp = ifGson.fromJson(param, HwmConfOnDecodeSuccessNotify.class);
	        this.callback.onDecodeSuccessNotify(temp);
           }
	   break;
            
           case 51: {
	        HwmConfOnOnekeyJoinConfNotify temp = ifGson.fromJson(param, HwmConfOnOnekeyJoinConfNotify.class);
	        this.callback.onOnekeyJoinConfNotify(temp);
           }
	   break;
            
           // Codes 52 and 53 share HwmConfOnMobileAttendeeListUpdateNotify as their payload class,
           // yet each calls a different observer method.
           case 52: {
	        HwmConfOnMobileAttendeeListUpdateNotify temp = ifGson.fromJson(param, HwmConfOnMobileAttendeeListUpdateNotify.class);
	        this.callback.onMobileOnlineAttendeelistUpdate(temp);
           }
	   break;
            
           case 53: {
	        HwmConfOnMobileAttendeeListUpdateNotify temp = ifGson.fromJson(param, HwmConfOnMobileAttendeeListUpdateNotify.class);
	        this.callback.onMobileAttendeeListUpdateNotify(temp);
           }
	   break;
            
           case 54: {
	        HwmConfOnMobileConfBeTranstoconf temp = ifGson.fromJson(param, HwmConfOnMobileConfBeTranstoconf.class);
	        this.callback.onMobileTranstoconf(temp);
           }
	   break;
            
           case 55: {
	        HwmConfOnMobileConfConnected temp = ifGson.fromJson(param, HwmConfOnMobileConfConnected.class);
	        this.callback.onMobileConfConnected(temp);
           }
	   break;
            
           case 56: {
	        HwmConfOnMobileWatchInd temp = ifGson.fromJson(param, HwmConfOnMobileWatchInd.class);
	        this.callback.onMobileWatchInd(temp);
           }
	   break;
            
           case 57: {
	        HwmConfOnTransferChairmanResult temp = ifGson.fromJson(param, HwmConfOnTransferChairmanResult.class);
	        this.callback.onTransferChairmanResult(temp);
           }
	   break;
            
           case 58: {
	        HwmConfOnBroadcastResult temp = ifGson.fromJson(param, HwmConfOnBroadcastResult.class);
	        this.callback.onBroadcastResult(temp);
           }
	   break;
            
           case 59: {
	        HwmConfOnCancelBroadcastResult temp = ifGson.fromJson(param, HwmConfOnCancelBroadcastResult.class);
	        this.callback.onCancelBroadcastResult(temp);
           }
	   break;
            
           case 60: {
	        HwmConfOnHandsUpOrDownResult temp = ifGson.fromJson(param, HwmConfOnHandsUpOrDownResult.class);
	        this.callback.onHandsUpOrDownResult(temp);
           }
	   break;
            
           case 61: {
	        HwmConfOnHandsDownAttendeeResult temp = ifGson.fromJson(param, HwmConfOnHandsDownAttendeeResult.class);
	        this.callback.onHandsDownAttendeeResult(temp);
           }
	   break;
            
           case 62: {
	        HwmConfOnSpeakersListNotify temp = ifGson.fromJson(param, HwmConfOnSpeakersListNotify.class);
	        this.callback.onSpeakersListNotify(temp);
           }
	   break;
            
           case 63: {
	        HwmConfOnBroadcastStatusNotify temp = ifGson.fromJson(param, HwmConfOnBroadcastStatusNotify.class);
	        this.callback.onBroadcastStatusNotify(temp);
           }
	   break;
            
           case 64: {
	        HwmConfOnBigConfParamsNotify temp = ifGson.fromJson(param, HwmConfOnBigConfParamsNotify.class);
	        this.callback.onBigConfParamsNotify(temp);
           }
	   break;
            
           case 65: {
	        HwmConfOnDataconfRemotecontrolStatus temp = ifGson.fromJson(param, HwmConfOnDataconfRemotecontrolStatus.class);
	        this.callback.onDataconfRemotecontrolStatus(temp);
           }
	   break;
            
           case 66: {
	        HwmConfOnRefreshWindowCell temp = ifGson.fromJson(param, HwmConfOnRefreshWindowCell.class);
	        this.callback.onRefreshWindowCell(temp);
           }
	   break;
            
           case 67: {
	        HwmConfOnConfEndedInd temp = ifGson.fromJson(param, HwmConfOnConfEndedInd.class);
	        this.callback.onConfEndedInd(temp);
           }
	   break;
            
           case 68: {
	        HwmConfOnWatchedAttendLeave temp = ifGson.fromJson(param, HwmConfOnWatchedAttendLeave.class);
	        this.callback.onWatchedAttendLeave(temp);
           }
	   break;
            
           case 69: {
	        HwmConfOnConfStateInfoNotify temp = ifGson.fromJson(param, HwmConfOnConfStateInfoNotify.class);
	        this.callback.onConfStateInfoNotify(temp);
           }
	   break;
            
           case 70: {
	        HwmConfOnDevicesStateNotify temp = ifGson.fromJson(param, HwmConfOnDevicesStateNotify.class);
	        this.callback.onDevicesStateNotify(temp);
           }
	   break;
            
           case 71: {
	        HwmConfOnConfEndedResult temp = ifGson.fromJson(param, HwmConfOnConfEndedResult.class);
	        this.callback.onConfEndedResult(temp);
           }
	   break;
            
           case 72: {
	        HwmConfOnDevicesHowlStatus temp = ifGson.fromJson(param, HwmConfOnDevicesHowlStatus.class);
	        this.callback.onDevicesHowlStatus(temp);
           }
	   break;
            
           case 73: {
	        HwmConfOnReconnectStatusNotify temp = ifGson.fromJson(param, HwmConfOnReconnectStatusNotify.class);
	        this.callback.onReconnectStatusNotify(temp);
           }
	   break;
            
           case 74: {
	        HwmConfOnRecordPermission temp = ifGson.fromJson(param, HwmConfOnRecordPermission.class);
	        this.callback.onRecordPermission(temp);
           }
	   break;
            
           case 75: {
	        HwmConfOnRecordStatusNotify temp = ifGson.fromJson(param, HwmConfOnRecordStatusNotify.class);
	        this.callback.onRecordStatusNotify(temp);
           }
	   break;
            
           case 76: {
	        HwmConfOnRecordTypeNotify temp = ifGson.fromJson(param, HwmConfOnRecordTypeNotify.class);
	        this.callback.onRecordTypeNotify(temp);
           }
	   break;
            
           case 77: {
	        HwmConfOnOperateRecordError temp = ifGson.fromJson(param, HwmConfOnOperateRecordError.class);
	        this.callback.onOperateRecordError(temp);
           }
	   break;
            
           case 78: {
	        HwmConfOnRecordWhenEndConf temp = ifGson.fromJson(param, HwmConfOnRecordWhenEndConf.class);
	        this.callback.onRecordWhenEndConf(temp);
           }
	   break;
            
           case 79: {
	        HwmConfOnDataconfNameChange temp = ifGson.fromJson(param, HwmConfOnDataconfNameChange.class);
	        this.callback.onDataconfNameChange(temp);
           }
	   break;
            
           case 80: {
	        HwmConfOnChangeVmrInfoResult temp = ifGson.fromJson(param, HwmConfOnChangeVmrInfoResult.class);
	        this.callback.onChangeVmrInfoResult(temp);
           }
	   break;
            
           case 81: {
	        HwmConfOnMobileBroadcastChange temp = ifGson.fromJson(param, HwmConfOnMobileBroadcastChange.class);
	        this.callback.onMobileBroadcastChange(temp);
           }
	   break;
            
           case 82: {
	        HwmConfOnOneKeyEnterConfFailed temp = ifGson.fromJson(param, HwmConfOnOneKeyEnterConfFailed.class);
	        this.callback.onOneKeyEnterConfFailed(temp);
           }
	   break;
            
           case 83: {
	        HwmConfOnAnonyJoinconfNeedpwdNotify temp = ifGson.fromJson(param, HwmConfOnAnonyJoinconfNeedpwdNotify.class);
	        this.callback.onAnonyJoinconfNeedpwdNotify(temp);
           }
	   break;
            
           case 84: {
	        HwmConfOnAnonyJoinconfFailNotify temp = ifGson.fromJson(param, HwmConfOnAnonyJoinconfFailNotify.class);
	        this.callback.onAnonyJoinconfFailNotify(temp);
           }
	   break;
            
           case 85: {
	        HwmConfOnAnonyJoinconfLoginsuccessNotify temp = ifGson.fromJson(param, HwmConfOnAnonyJoinconfLoginsuccessNotify.class);
	        this.callback.onAnonyJoinconfLoginsuccessNotify(temp);
           }
	   break;
            
           case 86: {
	        HwmConfOnLocalNetQualityChangeNotify temp = ifGson.fromJson(param, HwmConfOnLocalNetQualityChangeNotify.class);
	        this.callback.onLocalNetQualityChangeNotify(temp);
           }
	   break;
            
           case 87: {
	        HwmConfOnVideoBwSwitchCameraNotify temp = ifGson.fromJson(param, HwmConfOnVideoBwSwitchCameraNotify.class);
	        this.callback.onVideoBwSwitchCameraNotify(temp);
           }
	   break;
            
           case 88: {
	        HwmConfOnCorpCanRecordConfNotify temp = ifGson.fromJson(param, HwmConfOnCorpCanRecordConfNotify.class);
	        this.callback.onCorpCanRecordConfNotify(temp);
           }
	   break;
            
           case 89: {
	        HwmConfOnAnonyJoinconfLogoutResult temp = ifGson.fromJson(param, HwmConfOnAnonyJoinconfLogoutResult.class);
	        this.callback.onAnonyJoinconfLogoutResult(temp);
           }
	   break;
            
           case 90: {
	        HwmConfOnAddAttendeeWithPwdResult temp = ifGson.fromJson(param, HwmConfOnAddAttendeeWithPwdResult.class);
	        this.callback.onAddAttendeeWithPwdResult(temp);
           }
	   break;
            
           case 91: {
	        HwmConfOnCreateVideoPreviewWndNotify temp = ifGson.fromJson(param, HwmConfOnCreateVideoPreviewWndNotify.class);
	        this.callback.onCreateVideoPreviewWndNotify(temp);
           }
	   break;
            
           case 92: {
	        HwmConfOnConfPairResult temp = ifGson.fromJson(param, HwmConfOnConfPairResult.class);
	        this.callback.onConfPairResult(temp);
           }
	   break;
            
           case 93: {
	        HwmConfOnConfPairCancelNotify temp = ifGson.fromJson(param, HwmConfOnConfPairCancelNotify.class);
	        this.callback.onConfPairCancelNotify(temp);
           }
	   break;
            
           case 94: {
	        HwmConfOnEnterPairConfResultNotify temp = ifGson.fromJson(param, HwmConfOnEnterPairConfResultNotify.class);
	        this.callback.onEnterPairConfResultNotify(temp);
           }
	   break;
            
           case 95: {
	        HwmConfOnStopCallRingNotify temp = ifGson.fromJson(param, HwmConfOnStopCallRingNotify.class);
	        this.callback.onStopCallRingNotify(temp);
           }
	   break;
            
           case 96: {
	        HwmConfOnMediaNoStreamNotify temp = ifGson.fromJson(param, HwmConfOnMediaNoStreamNotify.class);
	        this.callback.onMediaNoStreamNotify(temp);
           }
	   break;
            
           // There is no case for 97, so a message with that number falls to the default branch.
           case 98: {
	        HwmConfOnMediaTraceLogNotify temp = ifGson.fromJson(param, HwmConfOnMediaTraceLogNotify.class);
	        this.callback.onMediaTraceLogNotify(temp);
           }
	   break;
            
           case 99: {
	        HwmConfOnServerIpChangeNotify temp = ifGson.fromJson(param, HwmConfOnServerIpChangeNotify.class);
	        this.callback.onServerIpChangeNotify(temp);
           }
	   break;
            
           // Handled exactly like code 24: same payload class, same observer method.
           case 100: {
	        HwmConfOnGetConfInfoResult temp = ifGson.fromJson(param, HwmConfOnGetConfInfoResult.class);
	        this.callback.onGetConfInfoResult(temp);
           }
	   break;
            
           // Codes 101 to 105 have no case and are dropped by the default branch.
           case 106: {
	        HwmConfOnModifyconfResult temp = ifGson.fromJson(param, HwmConfOnModifyconfResult.class);
	        this.callback.onModifyconfResult(temp);
           }
	   break;
            
           case 107: {
	        HwmConfOnLockconfResult temp = ifGson.fromJson(param, HwmConfOnLockconfResult.class);
	        this.callback.onLockconfResult(temp);
           }
	   break;
            
           case 108: {
	        HwmConfOnLockShareResult temp = ifGson.fromJson(param, HwmConfOnLockShareResult.class);
	        this.callback.onLockShareResult(temp);
           }
	   break;
            
           // Codes 109 and 110 have no case.
           case 111: {
	        HwmConfOnOperateAIConfRecordResult temp = ifGson.fromJson(param, HwmConfOnOperateAIConfRecordResult.class);
	        this.callback.onOperateAIConfRecordResult(temp);
           }
	   break;
            
           case 112: {
	        HwmConfOnAIConfRecordStateNotify temp = ifGson.fromJson(param, HwmConfOnAIConfRecordStateNotify.class);
	        this.callback.onAIConfRecordStateNotify(temp);
           }
	   break;
            
           // Code 113 has no case.
           case 114: {
	        HwmConfOnMicInputLevelChangeNotify temp = ifGson.fromJson(param, HwmConfOnMicInputLevelChangeNotify.class);
	        this.callback.onMicInputLevelChangeNotify(temp);
           }
	   break;
            
           case 115: {
	        HwmConfOnEachWndNetQualityChangeNotify temp = ifGson.fromJson(param, HwmConfOnEachWndNetQualityChangeNotify.class);
	        this.callback.OnEachWndNetQualityChangeNotify(temp);
           }
	   break;
            
           case 116: {
	        HwmConfOnLowNetQualityNotify temp = ifGson.fromJson(param, HwmConfOnLowNetQualityNotify.class);
	        this.callback.OnLowNetQualityNotify(temp);
           }
	   break;
            
           // Codes 117 and 124 share HwmConfOnAnonyEnterConfWithConfIdNotify as their payload
           // class but call different observer methods.
           case 117: {
	        HwmConfOnAnonyEnterConfWithConfIdNotify temp = ifGson.fromJson(param, HwmConfOnAnonyEnterConfWithConfIdNotify.class);
	        this.callback.onAnonyEnterConfWithConfIdNotify(temp);
           }
	   break;
            
           // Codes 118 and 119 have no case. This case decodes the same class as code 2 but sends
           // it to onBookconfCtdResult.
           case 120: {
	        HwmConfOnBookconfResult temp = ifGson.fromJson(param, HwmConfOnBookconfResult.class);
	        this.callback.onBookconfCtdResult(temp);
           }
	   break;
            
           case 121: {
	        HwmConfOnJoinConfByIdResult temp = ifGson.fromJson(param, HwmConfOnJoinConfByIdResult.class);
	        this.callback.onJoinConfByIdResult(temp);
           }
	   break;
            
           case 122: {
	        HwmConfOnRequestVerifyCodeNotify temp = ifGson.fromJson(param, HwmConfOnRequestVerifyCodeNotify.class);
	        this.callback.onRequestVerifyCodeNotify(temp);
           }
	   break;
            
           case 123: {
	        HwmConfOnCheckNeedSliderAuthNotify temp = ifGson.fromJson(param, HwmConfOnCheckNeedSliderAuthNotify.class);
	        this.callback.onCheckNeedSliderAuthNotify(temp);
           }
	   break;
            
           // Same payload class as code 117, routed to onJoinAnonymousConfByVerifyCodeNotify.
           case 124: {
	        HwmConfOnAnonyEnterConfWithConfIdNotify temp = ifGson.fromJson(param, HwmConfOnAnonyEnterConfWithConfIdNotify.class);
	        this.callback.onJoinAnonymousConfByVerifyCodeNotify(temp);
           }
	   break;
            
           case 125: {
	        HwmConfOnGetRtcSignatureResult temp = ifGson.fromJson(param, HwmConfOnGetRtcSignatureResult.class);
	        this.callback.onGetRtcSignatureResult(temp);
           }
	   break;
            
           case 126: {
	        HwmConfOnConfServerTypeNotify temp = ifGson.fromJson(param, HwmConfOnConfServerTypeNotify.class);
	        this.callback.onConfServerTypeNotify(temp);
           }
	   break;
            
           // Code 127 has no case.
           case 128: {
	        HwmConfOnModifyUnmuteNotify temp = ifGson.fromJson(param, HwmConfOnModifyUnmuteNotify.class);
	        this.callback.onModifyUnmuteNotify(temp);
           }
	   break;
            
           case 129: {
	        HwmConfOnRenameSiteNotify temp = ifGson.fromJson(param, HwmConfOnRenameSiteNotify.class);
	        this.callback.onRenameSiteNotify(temp);
           }
	   break;
            
           case 130: {
	        HwmConfOnMuteChatResult temp = ifGson.fromJson(param, HwmConfOnMuteChatResult.class);
	        this.callback.onMuteChatResult(temp);
           }
	   break;
            
           case 131: {
	        HwmConfOnReInviteResultNotify temp = ifGson.fromJson(param, HwmConfOnReInviteResultNotify.class);
	        this.callback.onReInviteResultNotify(temp);
           }
	   break;
            
           // Codes 132 and 133 have no case.
           case 134: {
	        HwmConfOnAudienceUpdateNotify temp = ifGson.fromJson(param, HwmConfOnAudienceUpdateNotify.class);
	        this.callback.onAudienceUpdateNotify(temp);
           }
	   break;
            
           // Codes 135 and 136 have no case.
           case 137: {
	        HwmConfOnSelfInfoNotify temp = ifGson.fromJson(param, HwmConfOnSelfInfoNotify.class);
	        this.callback.onConfSelfInfoNotify(temp);
           }
	   break;
            
           // Code 138 has no case.
           case 139: {
	        HwmConfOnAllowAudienceSpeakResult temp = ifGson.fromJson(param, HwmConfOnAllowAudienceSpeakResult.class);
	        this.callback.onAllowAudienceSpeakResult(temp);
           }
	   break;
            
           case 140: {
	        HwmConfOnAllowAudienceJoinResult temp = ifGson.fromJson(param, HwmConfOnAllowAudienceJoinResult.class);
	        this.callback.onAllowAudienceJoinResult(temp);
           }
	   break;
            
           case 141: {
	        HwmConfOnWaitInfoNotify temp = ifGson.fromJson(param, HwmConfOnWaitInfoNotify.class);
	        this.callback.onWaitInfoNotify(temp);
           }
	   break;
            
           case 142: {
	        HwmConfOnPauseResult temp = ifGson.fromJson(param, HwmConfOnPauseResult.class);
	        this.callback.onPauseConfResult(temp);
           }
	   break;
            
           case 143: {
	        HwmConfOnVoiceDetectNotify temp = ifGson.fromJson(param, HwmConfOnVoiceDetectNotify.class);
	        this.callback.onVoiceDetectNotify(temp);
           }
	   break;
            
           // Codes 144 and 145 have no case, and the case for 147 that follows is the highest
           // number handled.
           case 146: {
	        HwmConfOnSetLanguageChannelResult temp = ifGson.fromJson(param, HwmConfOnSetLanguageChannelResult.class);
	        this.callback.onSetLanguageChannelResult(temp);
           }
	   break;
            
           case 147: {
	        HwmConfOnInterpreterConfirmResult temp = ifGson.fromJson(param, HwmConfOnInterpreterConfirmResult.class);
	        this.callback.onInterpreterConfirmResult(temp);
           }
	   break;
             
           // Unknown numbers are ignored silently: param is not parsed and the observer is not
           // called, so this branch cannot throw.
           default: break;
       }
    }

    /*
	* CallBack函数，接收由native层回调的主动上报信息
	*/
    public void processNotifyCallback(int type, String notifyData) {
        // Catching Exception covers a malformed payload (Gson throws JsonSyntaxException, a
        // RuntimeException), a null observer, and any runtime exception thrown by the observer. In
        // each of these cases the notification is dropped after its stack trace is printed, and
        // the method returns normally. Errors are not caught.
        try{
            onCallback(type,notifyData);
         }catch(Exception e){
            // Nothing is retried or reported back, so the caller cannot learn that the
            // notification failed.
            e.printStackTrace();
         }
    }


    /*
     * 完成会议初始化
     */


    public int initParam(HwmConfInitParam param) {
        // Serializes the whole parameter object and passes the JSON to the same native entry that
        // setInitParam uses; the native int comes back unchanged.
        return confsdkSetInitParam(ifGson.toJson(param));
    }

    public int setInitParam(String compInitParamString) {
        // Skips the Gson step and forwards the string untouched, so a caller that already holds
        // the JSON text can use this in place of initParam.
        return confsdkSetInitParam(compInitParamString);
    }

    public int setLogPath(String path) {
        // The path string is forwarded without any check.
        return confsdkSetLogPath(path);
    }

    /*
     * 设置设备平台类型
     */
    public int setPlatformType(HwmConfInitParam param) {
        // Takes the same HwmConfInitParam type as initParam but sends its full JSON to a different
        // native entry, so every set field goes to both calls.
        return confsdkSetPlatformType(ifGson.toJson(param));
    }

    public int setDevFoledState(int state) {
        // The Java name is spelled differently from the native entry it calls; the int state is
        // forwarded unchanged.
        return confsdkSetDevFoldedState(state);
    }

    /*
    * 终解企业会议 Interface
     */
    /*
     * 创建会议
     */
    public int createConf(HwmCreateConfInfo info) {
        // Like most wrappers here, it serializes the argument with the shared Gson and returns the
        // native int without inspecting it; that int is the only result this call produces
        // directly.
        return confsdkCreateConf(ifGson.toJson(info));
    }

    /*
     * 预约会议
     * @Param info 预约会议详细信息
     */
    public int bookConf(HwmBookConfInfo info) {
        // bookConf and bookCtdConf take the same HwmBookConfInfo type and differ only in which
        // native entry they call.
        return confsdkBookConf(ifGson.toJson(info));
    }

    /*
    * 点对点预约
     */
    public int bookCtdConf(HwmBookConfInfo info) {
        return confsdkBookCtdConf(ifGson.toJson(info));
    }

    /*
     * 修改会议信息
     */
    public int modifyConf(HwmModifyConfInfo info) {
        return confsdkModifyConf(ifGson.toJson(info));
    }

    /*
     * 校验会议ID与会议密码
     */
    public int checkConfIdAndConfPwd(String confId, String confPwd) {
        // Both strings go to native code as separate arguments, id first and then password,
        // without JSON encoding.
        return confsdkCheckConfIdAndConfPwd(confId, confPwd);
    }

    /*
     * 获取会议状态
     */
    public HwmConfStateInfo getConfStateInfo() {
        // A blank object is built first, so that an empty native result still gives the caller a
        // non-null object.
        HwmConfStateInfo confStateInfo = new HwmConfStateInfo();
        String res = confsdkGetConfStateInfo();
        // Worked example: an empty string from native code skips parsing, and the caller gets the
        // blank HwmConfStateInfo built above; a non-empty string is decoded and replaces it.
        if (res.length() > 0) {
            confStateInfo = ifGson.fromJson(res, HwmConfStateInfo.class);
        }
        return confStateInfo;
    }

    public HwmDialogStreamInfo getQosData() {
        // Follows the getConfStateInfo pattern: a blank object when the native string is empty,
        // the decoded object otherwise.
        HwmDialogStreamInfo qosData = new HwmDialogStreamInfo();
        String res = confsdkGetQosData();
        if (res.length() > 0) {
            qosData = ifGson.fromJson(res, HwmDialogStreamInfo.class);
        }
        return qosData;
    }

    public HwmRtcDialogStreamInfo getRtcQosData() {
        // Same empty-string fallback, here producing HwmRtcDialogStreamInfo.
        HwmRtcDialogStreamInfo returnData = new HwmRtcDialogStreamInfo();
        String res = confsdkGetRtcQosData();
        if (res.length() > 0) {
            returnData = ifGson.fromJson(res, HwmRtcDialogStreamInfo.class);
        }
        return returnData;
    }

    /*
     * 通过号码加入会议
     * @Param info 入会参数
     */
    public int joinConfById(HwmJoinConfByIdParam info) {
        // The join parameters are sent as one JSON object built from HwmJoinConfByIdParam.
        return confsdkJoinConfById(ifGson.toJson(info));
    }

    /*
     * 登录Sip
     * @Param sipAccount Sip账号
     * @Param sipPassword Sip密码
     * @Param sipAddress Sip服务器地址
     */
    public int registerSip(String sipAccount, String sipPassword, String sipAddress) {
        // The three strings are forwarded in the order account, password, address; none is encoded
        // or checked here.
        return confsdkRegisterSip(sipAccount, sipPassword, sipAddress);
    }

    public void msgSwitchThread() {
        // The native int is discarded, so callers get no status from this call.
        confsdkMsgSwitchThread();
    }

    public int setVideWindow(HwmVideoWndBasicInfo info) {
        // Spelled setVideWindow on the Java side; the native entry it calls is
        // confsdkSetVideoWindow.
        return confsdkSetVideoWindow(ifGson.toJson(info));
    }

    public int setVideoRender(HwmVideoRenderInfo info) {
        // setVideoRender and setVideoRenderExt take the same HwmVideoRenderInfo and differ only in
        // their native entry.
        return confsdkSetVideoRender(ifGson.toJson(info));
    }

    public int setVideoRenderExt(HwmVideoRenderInfo info) {
        return confsdkSetVideoRenderExt(ifGson.toJson(info));
    }

    /**
     * 获取耳机，麦克风等设备信息
     *
     * @param devieType 设备类型
     * @return 耳机设备信息 麦克风设备信息
     */
    public HwmDeviceInfoNotify getDeviceInfo(int devieType) {
        // The device type int is forwarded as given. An empty native string yields a blank
        // HwmDeviceInfoNotify instead of a decoded one.
        HwmDeviceInfoNotify pairQrCodeNotify = new HwmDeviceInfoNotify();
        String res = confsdkGetDeviceInfo(devieType);
        if (res.length() > 0) {
            pairQrCodeNotify = ifGson.fromJson(res, HwmDeviceInfoNotify.class);
        }
        return pairQrCodeNotify;
    }

    public int subConfList() {
        // subConfList and unsubConfList take no arguments and only forward to their matching
        // native entries.
        return confsdkSubConfList();
    }

    public int unsubConfList() {
        return confsdkUnsubConfList();
    }

    public int getConfInfo(HwmGetConfInfoParam info) {
        // Unlike the getters above, this returns only the native int; it decodes nothing.
        return confsdkGetConfInfo(ifGson.toJson(info));
    }

    public int rejectConf(int callId) {
        // Identified by an int callId, whereas cancelConf takes its id as a String.
        return confsdkRejectConf(callId);
    }

    public int acceptConf(int callId, int callType) {
        // The two ints are forwarded in the order callId, callType.
        return confsdkAcceptConf(callId, callType);
    }

    public int leaveConf() {
        return confsdkLeaveConf();
    }

    public int leaveConfEx(int callId) {
        // leaveConfEx passes a callId that leaveConf does not take.
        return confsdkLeaveConfEx(callId);
    }

    public int endConf() {
        return confsdkEndConf();
    }

    public int cancelConf(String callId) {
        // The String callId is passed unchanged, with no conversion to int.
        return confsdkCancelConf(callId);
    }

    public int setMobileRemoteViewHandle(HwmMobileRemoteViewHandleInfo info) {
        // The view-handle description is serialized from HwmMobileRemoteViewHandleInfo and sent as
        // one JSON string.
        return confsdkSetMobileRemoteViewHandle(ifGson.toJson(info));
    }

    public int mobileWatch(HwmMobileWatchInfo info) {
        return confsdkMobileWatch(ifGson.toJson(info));
    }

    public int startQrCodePair(HwmStartPairParam info) {
        // startQrCodePair and startQrCodePairForce take the same HwmStartPairParam and differ only
        // in their native entry.
        return confsdkStartQrCodePair(ifGson.toJson(info));
    }

    public int startQrCodePairForce(HwmStartPairParam info) {
        return confsdkStartQrCodePairForce(ifGson.toJson(info));
    }

    public int cloudRecord(HwmConfCloudRecord info) {
        // The whole HwmConfCloudRecord object becomes one JSON argument.
        return confsdkCloudRecord(ifGson.toJson(info));
    }

    public int doWhenSimCall(int callType) {
        // The int callType is forwarded as given.
        return confsdkDoWhenSimCall(callType);
    }

    public int anonymousEnterConf(HwmAnonymousConfInfo info) {
        // This method and anonymousEnterConfWithConfId send the same HwmAnonymousConfInfo type to
        // different native entries.
        return confsdkAnonymousEnterConf(ifGson.toJson(info));
    }

    public int linkEnterConf(HwmLinkConfInfo info) {
        // This method and joinConfByLink send the same HwmLinkConfInfo type to different native
        // entries.
        return confsdkLinkEnterConf(ifGson.toJson(info));
    }

    /*
     * 设置摄像头朝向
     * @Param cameraType 摄像头类型
     */
    public int setCameraOrient(int cameraType) {
        // Flags and types like this travel as plain ints; nothing here limits them to particular
        // values.
        return confsdkSetCameraOrient(cameraType);
    }

    /*
     * 设置静音
     */
    public int setMicMute(int bMute) {
        // bMute is an int, forwarded without any conversion from a boolean.
        return confsdkSetMicMute(bMute);
    }

    /*
     * 关闭\开启摄像头
     */
    public int setCameraSwitch(int bOpen) {
        // bOpen is forwarded unchanged, as with the other int switches nearby.
        return confsdkSetCameraSwitch(bOpen);
    }

    /*
     * @Param bOpen 是否打开免提
     */
    public int setHandsFree(int bOpen) {
        return confsdkSetHandsFree(bOpen);
    }

    /*
     * 获取硬件加速状态
     */
    public HwmVideoHdAccelerate getHdAccelerate() {

        // Same empty-string fallback as the other getters, producing a blank HwmVideoHdAccelerate.
        HwmVideoHdAccelerate hdAccelerate = new HwmVideoHdAccelerate();
        String res = confsdkGetHdAccelerate();
        if (res.length() > 0) {
            hdAccelerate = ifGson.fromJson(res, HwmVideoHdAccelerate.class);
        }
        return hdAccelerate;
    }

    public int flipCamera() {
        // Calls confsdkMediaFlipCamera; the Java and native names differ.
        return confsdkMediaFlipCamera();
    }

    /*
     * 向会议中添加与会者
     * @Param info 与会者信息
     */
    public int addAttendee(HwmAddAttendeeInfo info) {
        // addAttendee and addAttendeeWithPwd take different parameter classes but both send a
        // single JSON string.
        return confsdkAddAttendee(ifGson.toJson(info));
    }

    public int addAttendeeWithPwd(HwmAddAttendeeWithPwdParam info) {
        return confsdkAddAttendeeWithPwd(ifGson.toJson(info));
    }

    /*
     * 将与会者移出会议
     * @Param attendeeId 与会者Id
     */
    public int removeAttendee(int attendeeId) {
        // Attendees are addressed by int id here and in hangupAttendee, muteAttendee and
        // transferChairman, but by a URI string in callAttendee.
        return confsdkRemoveAttendee(attendeeId);
    }

    /*
     * 再次呼叫与会者
     * @Param attendeeUri 与会者Uri
     */
    public int callAttendee(String attendeeUri) {
        return confsdkCallAttendee(attendeeUri);
    }

    public int hangupAttendee(int attendeeId) {
        return confsdkHangupAttendee(attendeeId);
    }

    public int broadcastAttendee(int attendeeId, int type) {
        // The two ints are forwarded in the order attendeeId, type.
        return confsdkBroadcastAttendee(attendeeId, type);
    }

    /*
     * 会议静音
     * @Param mute 是否静音
     * @Param muteType 静音类型
     */
    public int muteAllAttendee(int mute, int muteType) {
        // The native entry is spelled condsdkMuteAllAttendee. JNI binds by exact name, so this
        // call and its declaration have to keep the same spelling.
        return condsdkMuteAllAttendee(mute, muteType);
    }

    public int muteChat(int muteType) {
        // muteType is forwarded as a plain int.
        return confsdkMuteChat(muteType);
    }

    public int muteAttendee(int attendeeId, int mute) {
        // The two ints are forwarded in the order attendeeId, mute.
        return confsdkMuteAttendee(attendeeId, mute);
    }

    public int allowAudieneceJoin(int allow) {
        // Spelled allowAudieneceJoin in Java; it calls confsdkAllowAudienceJoin.
        return confsdkAllowAudienceJoin(allow);
    }

    public int pauseConf(int pause) {
        // pause is an int flag passed straight through.
        return confsdkPauseConf(pause);
    }

    public int allowAudieneceSpeak(int attendeeId, int allow) {
        // The two ints are forwarded in the order attendeeId, allow.
        return confsdkAllowAudienceSpeak(attendeeId, allow);
    }

    /*
     * 请求主席权限
     */
    public int requesetChairman(String password) {
        // The password string goes to native code unencoded, and the native entry's name uses
        // Require where the Java name uses requeset.
        return confsdkRequireChairman(password);
    }

    /*
     * 释放主席权限
     */
    public int releaseChairman() {
        // Takes no arguments; only the native int comes back.
        return confsdkReleaseChairman();
    }

    /*
     * 传递主席权限
     * @Param attendeeId 与会者Id
     */
    public int transferChairman(int attendeeId) {
        // The target attendee is named by its int id.
        return confsdkTransferChairman(attendeeId);
    }

    /*
     * 本地解除静音
     * @Param attendeeId 与会者Id
     */
    public int setAttendeeUnmute(int attendeeId) {
        // The attendee id is forwarded unchanged.
        return confsdkSetAttendeeUnmute(attendeeId);
    }

    public int attendeeHandsUp(int attendeeId, int type) {
        // Like muteAllAttendee, this calls a native entry spelled with the condsdk prefix.
        return condsdkAttendeeHandsUp(attendeeId, type);
    }

    public int attendeeChangeName(String name) {
        // The new name is passed as a raw string, not as JSON.
        return confsdkAttendeeChangeName(name);
    }

    public int oneKeyEnterConf(HwmOneKeyEnterConfParam info) {
        // oneKeyEnterConf and oneKeyEnterConfEx take different parameter classes; both serialize
        // them in full.
        return confsdkOneKeyEnterConf(ifGson.toJson(info));
    }

    public int oneKeyEnterConfEx(HwmOneKeyEnterConfParamEx info) {
        return confsdkOneKeyEnterConfEx(ifGson.toJson(info));
    }

    public int joinConfByConfList(String confId) {
        // The conference id is a String here, passed unchanged.
        return confsdkJoinConfByConfList(confId);
    }

    public int startCall(HwmStartCallInfo info) {
        // startCall and startCallEx send the same HwmStartCallInfo to different native entries.
        return confsdkStartCall(ifGson.toJson(info));
    }

    public int startCallEx(HwmStartCallInfo info) {
        return confsdkStartCallEx(ifGson.toJson(info));
    }

    public int acceptCall(int callId, int type) {
        // acceptCall passes two ints, while acceptCallEx sends an HwmAcceptCallParamEx as JSON.
        return confsdkAcceptCall(callId, type);
    }

    public int acceptCallEx(HwmAcceptCallParamEx info) {
        return confsdkAcceptCallEx(ifGson.toJson(info));
    }

    public int endCall(int callId) {
        // Ends the call identified by the int callId.
        return confsdkEndCall(callId);
    }

    public int transferVideoAndAudio(int callId) {
        // transferVideoAndAudio takes only a callId; the Ex form sends an
        // HwmTransferVideoAndAudioParamEx as JSON.
        return confsdkTransferVideoAndAudio(callId);
    }

    public int transferVideoAndAudioEx(HwmTransferVideoAndAudioParamEx info) {
        return confsdkTransferVideoAndAudioEx(ifGson.toJson(info));
    }

    public int acceptTransferVideo(int callId, int type) {
        // acceptTransferVideo passes callId and type as ints; the Ex form sends an object as JSON.
        return confsdkAcceptTransferVideo(callId, type);
    }

    public int acceptTransferVideoEx(HwmAcceptTransferVideoParamEx info) {
        return confsdkAcceptTransferVideoEx(ifGson.toJson(info));
    }

    public int callTransToConf(HwmCreateConfInfo info) {
        // Reuses HwmCreateConfInfo, the same type that createConf serializes.
        return confsdkCallTransToConf(ifGson.toJson(info));
    }

    public int setFaceBeauty(int level) {
        // The level int is forwarded without range checks.
        return confsdkSetFaceBeauty(level);
    }

    public int changeVmrInfo(HwmChangeVmrInfo info) {
        // The HwmChangeVmrInfo object is serialized in full.
        return confsdkChangeVmrInfo(ifGson.toJson(info));
    }

    public int videoControl(HwmVideoControlParam info) {
        // The HwmVideoControlParam object is sent as a single JSON string.
        return confsdkVideoControl(ifGson.toJson(info));
    }

    public int openPreview(int cameraId, int sdWndId) {
        // The ints are forwarded in the order cameraId, sdWndId; closePreview takes no arguments.
        return confsdkOpenPreview(cameraId, sdWndId);
    }

    public int closePreview() {
        return confsdkClosePreview();
    }

    public int endQrCodePair() {
        // Takes no arguments and forwards straight to the native entry.
        return confsdkEndQrCodePair();
    }

    public int joinPairConf(String pairCode) {
        // The pair code string is passed unchanged.
        return confsdkJoinPairConf(pairCode);
    }

    public int setSelfInfo(String data){
	// The data string is forwarded as it is, with no Gson step.
	return confsdkSetSelfInfo(data);
    }

   public int setHasOtherAudioDev(int hasOther){
	// hasOther is an int flag passed straight through.
	return confsdkSetHasOtherAudioDev(hasOther);
   }

    public int getVmrList() {
        // Returns only the native int; no list is decoded here.
        return confsdkGetVmrList();
    }

    public int avcWatchAttendee(int attendeeId) {
        // The attendee id is forwarded unchanged.
        return confsdkAvcWatchAttendee(attendeeId);
    }

    /*
     * 设置音频芯片加密
     * @param type 加密类型
     */
    public int switchAudioChipEncrypt(int type) {
        // The encryption type is forwarded as a plain int.
        return confsdkSwitchAudioChipEncrypt(type);
    }

    /*
     * @Param isEnable 自动路由使能
     */
    public int switchAudioAutoRouter(int isEnable) {
        // isEnable is forwarded unchanged.
        return confsdkSwitchAudioAutoRouter(isEnable);
    }

    public int getCorpPstn() {
        // Takes no arguments and returns the native int directly.
        return confsdkGetCorpPstn();
    }

    /*
     * 锁定会议
     * @param isLock
     */
    public int lockConf(int isLock) {
        // isLock is an int flag passed straight through.
        return confsdkLockConf(isLock);
    }

    /*
     * 是否可由参会者共享
     * @param canAttendeeShare
     */
    public int lockShare(int canAttendeeShare) {
        // canAttendeeShare is forwarded unchanged.
        return confsdkLockShare(canAttendeeShare);
    }

    public int getAIConfRecordprivilege() {
        // Returns the native int directly rather than a decoded object.
        return confsdkGetAIConfRecordPrivilege();
    }

    public int aiConfRecord(int type) {
        // The type int is forwarded as given.
        return confsdkAIConfRecord(type);
    }

    public int acceptConfEx(int callId, int callType, HwmDeviceState deviceState) {
        // Unlike acceptConf, this packs callId, callType and deviceState into one
        // HwmAcceptConfParamEx, so the device state reaches native code inside the JSON rather
        // than as a separate argument.
        HwmAcceptConfParamEx value = new HwmAcceptConfParamEx(callId, callType, deviceState);

        return confsdkAcceptConfEx(ifGson.toJson(value));
    }

    public int setSrModulesPath(String resourcePath) {
        // The resource path string is forwarded unchanged.
        return confsdkSetSrModulesPath(resourcePath);
    }

    public int anonymousEnterConfWithConfId(HwmAnonymousConfInfo info) {
        // Same parameter class as anonymousEnterConf, sent to a different native entry.
        return confsdkAnonymousEnterConfWithConfId(ifGson.toJson(info));
    }

    public int requestVerifyCode(int imageWidth, int imageHeight) {
        // Width and then height are forwarded as plain ints.
        return confsdkRequestVerifyCode(imageWidth, imageHeight);
    }

    public int checkNeedSliderAuth(String conferenceId, String pwd) {
        // The conference id and password go as two strings, in the same order as
        // checkConfIdAndConfPwd.
        return confsdkCheckNeedSliderAuth(conferenceId, pwd);
    }

    public int joinAnonymousConfByVerifyCode(String verifyCode) {
        // The verify code string is passed unchanged.
        return confsdkJoinAnonymousConfByVerifyCode(verifyCode);
    }

    public int joinConfByLink(HwmLinkConfInfo info) {
        // Calls confsdkLinkEnterConfWithVerifycode, not the entry that linkEnterConf uses.
        return confsdkLinkEnterConfWithVerifycode(ifGson.toJson(info));
    }

    public int getEnableSuperResolution() {
        // Returns the native int directly; nothing is decoded.
        return confsdkGetEnableSuperResolution();
    }
    public int SetAndroidObjects(Context context) {
        // The Context object itself is handed to native code; it is not serialized.
        return confsdkSetAndroidObjects(context);
    }
    public int refreshSlider() {
        // Takes no arguments and forwards straight to the native entry.
        return confsdkRefreshSlider();
    }
    public int setHighResolutionPriority(int isHighResolutionPriority) {
        // The flag is forwarded unchanged.
        return confsdkSetHighResolutionPriority(isHighResolutionPriority);
    }
    public int interpreterConfirm(int result) {
        // The result int is forwarded unchanged.
        return confsdkInterpreterConfirm(result);
    }
    public int setLanguageChannel(HwmLanguageChannelParam param) {
        // The HwmLanguageChannelParam object is sent as a single JSON string.
        return confsdkSetLanguageChannel(ifGson.toJson(param));
    }

    public int setCaptureInput(HwmCaptureInputFrameParam param) {
        // The only wrapper that unpacks its parameter. Format, data, width, height and rotation
        // are read through getters and passed as separate arguments, so the frame bytes reach
        // native code as a byte array without JSON encoding.
        return confsdkSetCaptureInput(param.getFormat(),param.getData(), param.getWidth(), param.getHeight(), param.getRotation());
    }

    public int setExternalCapture(int value){
        // value is forwarded unchanged.
        return confsdkSetExternalCapture(value);
    }
    /**
     * JNI binds each declaration to a native function by class and method name, and a missing
     * native implementation raises UnsatisfiedLinkError at the first call. Most of these entries
     * take JSON strings or plain ints and return an int status.
     */
    private native int confsdkSetInitParam(String initParam);
    private native int confsdkSetLogPath(String path);
    private native int confsdkSetPlatformType(String param);
    private native int confsdkSetDevFoldedState(int state);
    private native int confsdkCreateConf(String param);
    private native int confsdkBookConf(String param);
    private native int confsdkBookCtdConf(String param);
    private native int confsdkModifyConf(String param);
    private native int confsdkCheckConfIdAndConfPwd(String param,String param1);
    /**
     * This entry, confsdkGetQosData, confsdkGetRtcQosData, confsdkGetDeviceInfo and
     * confsdkGetHdAccelerate return JSON text, which the getters decode only when it is non-empty.
     */
    private native String confsdkGetConfStateInfo();
    private native String confsdkGetQosData();
    private native String confsdkGetRtcQosData();
    private native int confsdkJoinConfById(String param);
    private native int confsdkRegisterSip(String param, String param1, String param2);
    private native int confsdkMsgSwitchThread();
    private native int confsdkSetVideoWindow(String param);
    private native int confsdkSetVideoRender(String param);
    private native int confsdkSetVideoRenderExt(String param);
    private native String confsdkGetDeviceInfo(int param);
    private native int confsdkSubConfList();
    private native int confsdkUnsubConfList();
    private native int confsdkGetConfInfo(String param);
    private native int confsdkRejectConf(int param);
    private native int confsdkAcceptConf(int param,int param1);
    private native int confsdkLeaveConf();
    private native int confsdkLeaveConfEx(int param);
    private native int confsdkEndConf();
    private native int confsdkCancelConf(String param);
    private native int confsdkSetMobileRemoteViewHandle(String param);
    private native int confsdkMobileWatch(String param);
    private native int confsdkStartQrCodePair(String param);
    private native int confsdkStartQrCodePairForce(String param);
    private native int confsdkCloudRecord(String param);
    private native int confsdkDoWhenSimCall(int param);
    private native int confsdkAnonymousEnterConf(String param);
    private native int confsdkLinkEnterConf(String param);
    private native int confsdkSetCameraOrient(int param);
    private native int confsdkSetMicMute(int param);
    private native int confsdkSetCameraSwitch(int param);
    private native int confsdkSetHandsFree(int param);
    private native String confsdkGetHdAccelerate();
    private native int confsdkMediaFlipCamera();
    private native int confsdkAddAttendee(String param);
    private native int confsdkAddAttendeeWithPwd(String param);
    private native int confsdkRemoveAttendee(int param);
    private native int confsdkCallAttendee(String param);
    private native int confsdkHangupAttendee(int param);
    private native int confsdkBroadcastAttendee(int param,int param1);
    private native int condsdkMuteAllAttendee(int param,int param1);
    private native int confsdkMuteChat(int param);
    private native int confsdkMuteAttendee(int param,int param1);
    private native int confsdkAllowAudienceJoin(int param);
    private native int confsdkPauseConf(int param);
    private native int confsdkAllowAudienceSpeak(int param,int param1);
    private native int confsdkRequireChairman(String param);
    private native int confsdkReleaseChairman();
    private native int confsdkTransferChairman(int param);
    private native int confsdkSetAttendeeUnmute(int param);
    private native int condsdkAttendeeHandsUp(int param,int param1);
    private native int confsdkAttendeeChangeName(String param);
    private native int confsdkOneKeyEnterConf(String param);
    private native int confsdkOneKeyEnterConfEx(String param);
    private native int confsdkJoinConfByConfList(String param);
    private native int confsdkStartCall(String param);
    private native int confsdkStartCallEx(String param);
    private native int confsdkAcceptCall(int param,int param1);
    private native int confsdkAcceptCallEx(String param);
    private native int confsdkEndCall(int param);
    private native int confsdkTransferVideoAndAudio(int param);
    private native int confsdkTransferVideoAndAudioEx(String param);
    private native int confsdkAcceptTransferVideo(int param,int param1);
    private native int confsdkAcceptTransferVideoEx(String param);
    private native int confsdkCallTransToConf(String param);
    private native int confsdkSetFaceBeauty(int param);
    private native int confsdkChangeVmrInfo(String param);
    private native int confsdkVideoControl(String param);
    private native int confsdkOpenPreview(int param,int param1);
    private native int confsdkClosePreview();
    private native int confsdkEndQrCodePair();
    private native int confsdkJoinPairConf(String param);

    private native int confsdkSetSelfInfo(String param);
    private native int confsdkSetHasOtherAudioDev(int param);
    private native int confsdkGetVmrList();
    private native int confsdkAvcWatchAttendee(int param);
    private native int confsdkSwitchAudioChipEncrypt(int param);
    private native int confsdkSwitchAudioAutoRouter(int param);
    private native int confsdkGetCorpPstn();
    private native int confsdkLockConf(int param);
    private native int confsdkLockShare(int param);

    private native int confsdkGetAIConfRecordPrivilege();
    private native int confsdkAIConfRecord(int param);
    private native int confsdkAcceptConfEx(String param);
    private native int confsdkSetSrModulesPath(String param);
    private native int confsdkAnonymousEnterConfWithConfId(String param);
    private native int confsdkRequestVerifyCode(int param,int param1);
    private native int confsdkCheckNeedSliderAuth(String param,String param1);
    private native int confsdkJniUninit();
    private native int confsdkJoinAnonymousConfByVerifyCode(String param);
    private native int confsdkLinkEnterConfWithVerifycode(String param);
    private native int confsdkGetEnableSuperResolution();
    /**
     * Takes an Android Context object directly, rather than a string.
     */
    private native int confsdkSetAndroidObjects(Context param);
    private native int confsdkRefreshSlider();
    private native int confsdkSetHighResolutionPriority(int param);
    private native int confsdkInterpreterConfirm(int param);
    private native int confsdkSetLanguageChannel(String param);
    /**
     * Takes raw frame bytes plus four ints; it is the only native entry here that accepts an
     * array.
     */
    private native int confsdkSetCaptureInput(int format, byte[] data, int width, int height,int rotation);
    private native int confsdkSetExternalCapture(int param);
}
