/*
 * Holds the UI state of the current meeting as one process-wide object: camera, microphone,
 * speaker and howling switches, sharing and lock flags, the watch-lock target, attendee and watch
 * lists, call models, role and type, and the elapsed-time label. Screens read and write this state
 * through plain getters and setters. resetConfUIConfig restores the per-meeting defaults, both
 * when the single instance is built and from clearConfUIResource, which also adjusts audio
 * routing, removes floating windows, stops recall and clears chat data. Some fields are filled
 * later by RxJava subscriptions to the private and usage config APIs, so their values arrive after
 * the triggering call returns.
 */
package com.huawei.hwmconf.presentation;

import android.app.Dialog;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.conflogic.HwmAttendeeInfo;
import com.huawei.conflogic.HwmSvcWatchInd;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.setting.api.impl.UsgConfigImpl;
import com.huawei.hwmchat.ImChatManager;
import com.huawei.hwmconf.presentation.model.CallOrConfConnectModel;
import com.huawei.hwmconf.presentation.model.CallRecordModel;
import com.huawei.hwmconf.presentation.model.InComingCallModel;
import com.huawei.hwmconf.presentation.util.RecallManager;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.presentation.view.fragment.DataFragment;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfRole;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmconf.sdk.util.BaseDateUtil;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwrouter.audiorouter.HWAudioManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class ConfUIConfig {
    private static final String TAG = ConfUIConfig.class.getSimpleName();
    /**
     * Created lazily by getInstance; volatile, so a reference published by one thread is seen
     * fully by readers on other threads.
     */
    private static volatile ConfUIConfig mInstance = null;
    private boolean isAnnotationStart;
    private boolean isOpenPip;
    private boolean isOpenBeauty = false; // 是否开启美颜
    private boolean isOpenCamera;
    private boolean isMute;
    private boolean isLocalMute;

    private String shareNumber;
    private String shareName;

    private Dialog addVideoRequestDialog; // 共享桌面时需要添加视频权限弹框
    private boolean canAddVideoRequest = true; // 共享桌面是否可以请求添加视频

    private int restorePageIndex;
    private boolean isRecording;
    private boolean isNeedShowAnnotBtn;
    private boolean isScanAfterBroadcast = false;

    private int pageWidth = 0;
    private int pageHeight = 0;
    private boolean isOpenHowlingDetection;
    private boolean isHowlingAutoMute; // 会议中防止啸叫开关状态
    private boolean confLocked;
    /**
     * Volatile, like largeModeStatus, isChairMan and isDataConfSharing, so a write from one thread
     * is visible to reads on other threads without locking.
     */
    private volatile boolean shareLocked;
    /**
     * Set back to 0 by resetConfUIConfig; the meaning of each value is left to callers.
     */
    private volatile int largeModeStatus = 0;
    private String watchLockNumber;  // 围观锁定人number
    private int watchLockUserId;   // 围观锁定人userid
    private boolean isSpeaker = true;

    private CallRecordModel callRecordModel;

    /*
     * @brief:摄像头开关状态的备份。
     * */
    private boolean isOpenCameraBackup;
    private SparseArray<HwmSvcWatchInd> watchSvcConfInfos;  // 围观会议列表信息
    /**
     * List form of the watch information, kept separately from watchSvcConfInfos;
     * resetConfUIConfig sets both to null.
     */
    private List<HwmSvcWatchInd> hwmSvcWatchIndList;

    private boolean isRecall = false; // 是否需要回呼
    private boolean isForeground;

    private InComingCallModel inComingCallModel;
    private boolean isLowVideoBw;
    private String deviceType;

    private volatile boolean isChairMan;// 是否是主持人
    private volatile boolean isDataConfSharing;// 是否正在数据会议共享
    private boolean foregroundHideFloatView = false; // 回到前台不移除小悬浮窗

    private boolean camSwitchAnonymous = false; // 允许匿名用户打开摄像头
    private boolean micSwitchAnonymous = false; // 允许匿名用户打开麦克风

    private boolean isRemoveAttendeesShow = false; // 是否在主持人操作移除与会人后是否显示与会人列表

    private boolean isShowInterpretRedDot = false; // 同声传译页面notice消息小红点展示

    private long callStartTime; // first timer tick of the meeting, 0 until then
    /**
     * Formatted elapsed time built by updateCallTime; it is the empty string until the first tick
     * after a reset.
     */
    private String callTimeStamp = "";

    public boolean isRemoveAttendeesShow() {
        return isRemoveAttendeesShow;
    }

    public void setRemoveAttendeesShow(boolean removeAttendeesShow) {
        isRemoveAttendeesShow = removeAttendeesShow;
    }

    private boolean isSharingLockEnable; // 设置共享是否可被锁定
    private boolean isFirstAllowSpeak = true; // 是否首次允许发言
    private String outGoingShowNumber = ""; // 呼出号码显示号码

    /**
     * Package-private and not touched by resetConfUIConfig, so it keeps the last list until
     * setAttendeeList replaces it.
     */
    List<HwmAttendeeInfo> attendeeList;

    /**
     * Set to 1 by setViewType when the current page is a DataFragment, and to 0 otherwise.
     */
    private int viewType = 0;

    private boolean isEncryptCall = false;

    private ConfType confType = ConfType.NORMAL;
    private ConfRole confRole = ConfRole.ATTENDEE;

    private boolean loadingOverlayVisible = false;

    private boolean isLanguageInterpretationReminded = false;

    /**
     * Runs the same reset used at meeting cleanup, so the first instance starts with identical
     * defaults and also starts the two config subscriptions.
     */
    private ConfUIConfig() {
        resetConfUIConfig();
    }

    /**
     * Synchronized on the class, so concurrent first calls still build exactly one instance; every
     * later call returns that same object.
     */
    public static synchronized ConfUIConfig getInstance() {
        if (null == mInstance) {
            mInstance = new ConfUIConfig();
        }
        return mInstance;
    }

    /**
     * Dismisses the dialog and drops the reference only when a dialog is held and currently
     * showing; a held dialog that is not showing stays referenced.
     */
    public void dismissAddVideoRequestDialog() {
        if (addVideoRequestDialog != null && addVideoRequestDialog.isShowing()) {
            addVideoRequestDialog.dismiss();
            addVideoRequestDialog = null;
        }
    }

    /**
     * Replaces any earlier reference without dismissing it, so a dialog that is still open must be
     * dismissed before a new one is stored.
     */
    public void setAddVideoRequestDialog(Dialog dialog) {
        addVideoRequestDialog = dialog;
    }

    /**
     * Restores the per-meeting defaults. Camera, PiP, howling detection and speaker default to
     * true; lock, sharing, chairman and anonymous-permission flags default to false; the models
     * and watch data default to null.
     */
    private void resetConfUIConfig() {
        HCLog.i(TAG, " resetConfUIConfig ");
        callStartTime = 0;
        callTimeStamp = "";
        isOpenPip = true;
        isOpenCamera = true;
        isAnnotationStart = false;

        shareNumber = "";
        shareName = "";
        isRecording = false;
        isNeedShowAnnotBtn = false;
        pageWidth = 0;
        pageHeight = 0;
        isOpenHowlingDetection = true;
        callRecordModel = null;
        watchLockNumber = "";
        watchLockUserId = 0;
        isLocalMute = false;
        watchSvcConfInfos = null;
        hwmSvcWatchIndList = null;
        isSpeaker = true;
        isRecall = false;
        inComingCallModel = null;
        isLowVideoBw = false;
        isEncryptCall = false;
        deviceType = "";
        callOrConfConnectModel = null;
        largeModeStatus = 0;
        confType = ConfType.NORMAL;
        confRole = ConfRole.ATTENDEE;
        isFirstAllowSpeak = true;
        // The howling auto-mute value comes from the private config stream and is delivered on the
        // main thread, so the field changes only after this method returns. On error it is logged
        // and the previous value is kept.
        HWMBizSdk.getPrivateConfigApi().isHowlAutoMute()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(enable -> isHowlingAutoMute = enable,
                        thr -> HCLog.e(TAG, thr.toString()));
        confLocked = false;
        shareLocked = false;
        isChairMan = false;
        isDataConfSharing = false;
        camSwitchAnonymous = false;
        micSwitchAnonymous = false;
        // No observeOn here, so the assignment runs on whatever thread the beauty stream emits on.
        // On error the previous value of isOpenBeauty is kept.
        HWMBizSdk.getPrivateConfigApi().isOpenBeauty()
                .subscribe(enable -> isOpenBeauty = enable,
                        thr -> HCLog.e(TAG, thr.toString()));
        loadingOverlayVisible = false;
        // The overlay flag was already cleared on the line before; repeating the write leaves it
        // false.
        loadingOverlayVisible = false;
    }
    /**
     * The lock setting arrives asynchronously, and only an emitted 1 enables locking: a value of 1
     * gives true, while 0 or 2 gives false. On error the previous value is kept.
     */
    public void refreshSharingLockEnable() {
        UsgConfigImpl.getInstance(Utils.getApp()).isLockShareAllowed().subscribe(index -> {
            isSharingLockEnable = index == 1;
        }, er -> {
            HCLog.e(TAG, er.toString());
        });
        // This flag is cleared right away, before the asynchronous lock value arrives.
        isLanguageInterpretationReminded = false;
    }
    /**
     * The number emitted by the usage config replaces outGoingShowNumber. If the stream fails, the
     * previous value stays, which is "" until the first successful emission.
     */
    public void refreshOutgoingShowNumber() {
        UsgConfigImpl.getInstance(Utils.getApp()).getOutgoingShowNumber().subscribe(number -> {
            outGoingShowNumber = number;
        }, throwable -> {
            HCLog.e(TAG, throwable.toString());
        });
    }
    public boolean isAnnotationStart() {
        return isAnnotationStart;
    }

    public void setAnnotationStart(boolean annotationStart) {
        isAnnotationStart = annotationStart;
    }

    public boolean isNeedShowAnnotBtn() {
        return isNeedShowAnnotBtn;
    }

    public void setNeedShowAnnotBtn(boolean needShowAnnotBtn) {
        isNeedShowAnnotBtn = needShowAnnotBtn;
    }

    public boolean isOpenCamera() {
        return isOpenCamera;
    }

    public boolean isOpenPip() {
        return isOpenPip;
    }

    public void setOpenPip(boolean openPip) {
        isOpenPip = openPip;
    }

    public boolean isOpenBeauty() {
        return isOpenBeauty;
    }

    public void setOpenBeauty(boolean openBeauty) {
        isOpenBeauty = openBeauty;
    }

    public boolean isOpenHowlingDetection() {
        return isOpenHowlingDetection;
    }

    public void setOpenHowlingDetection(boolean openHowlingDetection) {
        isOpenHowlingDetection = openHowlingDetection;
    }

    public void setOpenCamera(boolean openCamera) {
        isOpenCamera = openCamera;
    }

    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    /**
     * 获取当前会议本地静音模式
     */
    public boolean isLocalMute() {
        return isLocalMute;
    }

    /**
     * 设置当前会议本地静音模式
     */
    public void setLocalMute(boolean localMute) {
        this.isLocalMute = localMute;
    }

    public int getRestorePageIndex() {
        return restorePageIndex;
    }
    public String getShareNumber() {
        return shareNumber;
    }
    public void setShareNumber(String shareNumber) {
        this.shareNumber = shareNumber;
    }
    public String getShareName() {
        return shareName;
    }
    public void setShareName(String shareName) {
        this.shareName = shareName;
    }

    public void setRestorePageIndex(int restorePageIndex) {
        // Logs each change of the page index. This field is not part of resetConfUIConfig, so it
        // survives a reset.
        HCLog.i(TAG, " setRestorePageIndex restorePageIndex: " + restorePageIndex);
        this.restorePageIndex = restorePageIndex;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isForegroundHideFloatView() {
        return foregroundHideFloatView;
    }

    public void setForegroundHideFloatView(boolean foregroundHideFloatView) {
        this.foregroundHideFloatView = foregroundHideFloatView;
    }

    /**
     * For example, a DataFragment gives 1, while any other fragment, or null (where instanceof is
     * false), gives 0.
     */
    public void setViewType(Fragment currentFragment) {
        if (currentFragment instanceof DataFragment) {
            viewType = 1;
        } else {
            viewType = 0;
        }
    }

    public boolean isRecording() {
        return isRecording;
    }

    public void setRecording(boolean recording) {
        isRecording = recording;
    }

    public int getLargeModeStatus() {
        return largeModeStatus;
    }

    public void setLargeModeStatus(int largeModeStatus) {
        this.largeModeStatus = largeModeStatus;
    }

    public String getWatchLockNumber() {
        return watchLockNumber;
    }

    public void setWatchLockNumber(String watchLockNumber) {
        this.watchLockNumber = watchLockNumber;
    }

    public int getWatchLockUserId() {
        return watchLockUserId;
    }

    public void setWatchLockUserId(int watchLockUserId) {
        this.watchLockUserId = watchLockUserId;
    }

    public boolean isScanAfterBroadcast() {
        return isScanAfterBroadcast;
    }

    public void setScanAfterBroadcast(boolean scanAfterBroadcast) {
        this.isScanAfterBroadcast = scanAfterBroadcast;
    }

    public int getPageWidth() {
        return pageWidth;
    }

    public void setPageWidth(int pageWidth) {
        this.pageWidth = pageWidth;
    }

    public int getPageHeight() {
        return pageHeight;
    }

    public void setPageHeight(int pageHeight) {
        this.pageHeight = pageHeight;
    }

    /**
     * Null after a reset until setCallRecordModel is called.
     */
    public CallRecordModel getCallRecordModel() {
        return callRecordModel;
    }

    public void setCallRecordModel(CallRecordModel callRecordModel) {
        this.callRecordModel = callRecordModel;
    }

    public boolean isOpenCameraBackup() {
        return isOpenCameraBackup;
    }

    public void setOpenCameraBackup(boolean openCameraBackup) {
        isOpenCameraBackup = openCameraBackup;
    }

    /**
     * Null after a reset until a caller stores a new array, so readers must handle null.
     */
    public SparseArray<HwmSvcWatchInd> getWatchSvcConfInfos() {
        return watchSvcConfInfos;
    }

    public void setWatchSvcConfInfos(SparseArray<HwmSvcWatchInd> watchSvcConfInfos) {
        this.watchSvcConfInfos = watchSvcConfInfos;
    }

    public boolean isSpeaker() {
        return isSpeaker;
    }

    public void setSpeaker(boolean speaker) {
        isSpeaker = speaker;
    }

    public boolean isRecall() {
        return isRecall;
    }

    public void setRecall(boolean recall) {
        isRecall = recall;
    }

    public boolean isForeground() {
        return isForeground;
    }

    public void setForeground(boolean foreground) {
        isForeground = foreground;
    }

    /**
     * Null after a reset until setInComingCallModel stores a new model.
     */
    public InComingCallModel getInComingCallModel() {
        return inComingCallModel;
    }

    public boolean isLowVideoBw() {
        return isLowVideoBw;
    }

    public void setLowVideoBw(boolean lowVideoBw) {
        isLowVideoBw = lowVideoBw;
    }

    public void setInComingCallModel(InComingCallModel inComingCallModel) {
        this.inComingCallModel = inComingCallModel;
    }

    public void setAttendeeList(List<HwmAttendeeInfo> attendeeList) {
        this.attendeeList = attendeeList;
    }

    public List<HwmAttendeeInfo> getAttendeeList() {
        return attendeeList;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Starts true from its field initializer, and resetConfUIConfig does not restore it.
     */
    public boolean isCanAddVideoRequest() {
        return canAddVideoRequest;
    }

    public void setCanAddVideoRequest(boolean canAddVideoRequest) {
        this.canAddVideoRequest = canAddVideoRequest;
    }

    /**
     * Order matters here. The state is reset first, and then the audio route check reads
     * hasOtherOutput, which the reset does not touch, so the value set by the last
     * setHasOtherOutput still decides.
     */
    public void clearConfUIResource() {
        HCLog.i(TAG, " clearConfUIResource ");
        // Calls the reset on the singleton. Since the constructor is private, this is the same
        // object as this.
        getInstance().resetConfUIConfig();
        // A router value of 0 skips the switch whatever outputs are connected. The switch happens
        // only when the value is nonzero and hasOtherOutput is false.
        if (HWAudioManager.getInstance().getAudioRouter() != 0
            && !getInstance().isHasOtherOutput()) { // 无外设连着则切换音频路由
            HWAudioManager.getInstance().changeAudioRouter();
        }
        // Removal of the floating windows is posted to the global handler, so it runs on that
        // handler's thread after this method has returned.
        ConfMsgHandler.getInstance().getGlobalHandler().post(() -> {
            // 清理悬浮窗
            FloatWindowsManager.getInstance().removeAllFloatWindow(Utils.getApp());
            FloatWindowsManager.getInstance().removeAllScreenShareFloatWindow(Utils.getApp());
        });
        // Recall is stopped on every cleanup, whether or not a recall was in progress.
        RecallManager.getInstance().stopRecall();
        // Chat resources are cleared only when the TupConfig setting says meeting chat is needed.
        if (TupConfig.isNeedConfChat()) {
            ImChatManager.getInstance().clearChatDataResources();
        }
    }

    public void setBluetooth(boolean isBluetooth) {
        this.isBluetooth = isBluetooth;
    }

    /**
     * Declared after its setter. It defaults to false and is not changed by resetConfUIConfig.
     */
    private boolean isBluetooth = false;

    public boolean isBluetoothConnected() {
        return isBluetooth;
    }

    public boolean isHasOtherOutput() {
        return hasOtherOutput;
    }

    public void setHasOtherOutput(boolean hasOtherOutput) {
        this.hasOtherOutput = hasOtherOutput;
    }

    /**
     * Read by clearConfUIResource to decide the audio route switch. It keeps its value across
     * resets.
     */
    private boolean hasOtherOutput = false;

    public boolean isEncryptCall() {
        return isEncryptCall;
    }

    public void setEncryptCall(boolean encryptCall) {
        isEncryptCall = encryptCall;
    }

    /**
     * Cleared to null by resetConfUIConfig along with the other call models.
     */
    private CallOrConfConnectModel callOrConfConnectModel;

    public CallOrConfConnectModel getCallOrConfConnectModel() {
        return callOrConfConnectModel;
    }

    public void setCallOrConfConnectModel(CallOrConfConnectModel callOrConfConnectModel) {
        this.callOrConfConnectModel = callOrConfConnectModel;
    }

    /**
     * May be overwritten later by the main-thread subscription started in resetConfUIConfig, even
     * after a caller has set it.
     */
    public boolean isHowlingAutoMute() {
        return isHowlingAutoMute;
    }

    public void setHowlingAutoMute(boolean isHowlingAutoMute) {
        this.isHowlingAutoMute = isHowlingAutoMute;
    }

    public boolean isConfLocked() {
        return confLocked;
    }

    public void setConfLocked(boolean confLocked) {
        this.confLocked = confLocked;
    }

    public boolean isShareLocked() {
        return shareLocked;
    }

    public void setShareLocked(boolean shareLocked) {
        this.shareLocked = shareLocked;
    }

    public boolean isChairMan() {
        return isChairMan;
    }

    public void setChairMan(boolean chairMan) {
        isChairMan = chairMan;
    }

    public boolean isDataConfSharing() {
        return isDataConfSharing;
    }

    public void setDataConfSharing(boolean dataConfSharing) {
        isDataConfSharing = dataConfSharing;
    }

    public boolean isCamSwitchAnonymous() {
        return camSwitchAnonymous;
    }

    public void setCamSwitchAnonymous(boolean camSwitchAnonymous) {
        this.camSwitchAnonymous = camSwitchAnonymous;
    }

    public boolean isMicSwitchAnonymous() {
        return micSwitchAnonymous;
    }

    public void setMicSwitchAnonymous(boolean micSwitchAnonymous) {
        this.micSwitchAnonymous = micSwitchAnonymous;
    }

    public String getOutGoingShowNumber() {
        return outGoingShowNumber;
    }

    public boolean isSharingLockEnable() {
        return isSharingLockEnable;
    }

    public List<HwmSvcWatchInd> getHwmSvcWatchIndList() {
        return hwmSvcWatchIndList;
    }

    public void setHwmSvcWatchIndList(List<HwmSvcWatchInd> hwmSvcWatchIndList) {
        this.hwmSvcWatchIndList = hwmSvcWatchIndList;
    }

    public ConfType getConfType() {
        return confType;
    }

    public void setConfType(ConfType confType) {
        this.confType = confType;
    }

    public ConfRole getConfRole() {
        return confRole;
    }

    public void setConfRole(ConfRole confRole) {
        this.confRole = confRole;
    }

    public boolean isLoadingOverlayVisible() {
        return loadingOverlayVisible;
    }

    public void setLoadingOverlayVisible(boolean loadingOverlayVisible) {
        this.loadingOverlayVisible = loadingOverlayVisible;
    }

    public boolean isFirstAllowSpeak() {
        return isFirstAllowSpeak;
    }

    public void setFirstAllowSpeak(boolean isFirstAllowSpeak) {
        this.isFirstAllowSpeak = isFirstAllowSpeak;
    }

    public boolean isLanguageInterpretationReminded() {
        return isLanguageInterpretationReminded;
    }

    public void setLanguageInterpretationReminded(boolean isLanguageInterpretationReminded) {
        this.isLanguageInterpretationReminded = isLanguageInterpretationReminded;
    }

    /**
     * Called once a second while in the meeting; the duration counts from the first call.
     */
    public void updateCallTime() {
        long now = System.currentTimeMillis();
        // A real millisecond timestamp is never 0, so 0 works as the "not started" marker that
        // resetConfUIConfig restores. The duration therefore restarts only after a reset.
        if (callStartTime == 0) {
            callStartTime = now;
        }
        // Integer division truncates to whole seconds. For example, a first tick at T sets the
        // start to T and formats 0; a tick at T plus 65,400 ms formats 65 seconds.
        callTimeStamp = BaseDateUtil.formatTimeFString((now - callStartTime) / 1000);
    }

    /**
     * Returns "" until updateCallTime has run at least once since the last reset.
     */
    public String getCallTimeStamp() {
        return callTimeStamp;
    }

    public boolean isShowInterpretRedDot() {
        return isShowInterpretRedDot;
    }

    public void setShowInterpretRedDot(boolean isShowInterpretRedDot) {
        this.isShowInterpretRedDot = isShowInterpretRedDot;
    }
}
