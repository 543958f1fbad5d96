/*
 * Keeps the client-side state of one conference and forwards conference control requests to the
 * native layer. The state includes your own identity and roles, the participant, speaker and
 * audience lists, mute, lock and broadcast flags, and language channel settings. Nothing in this
 * class updates that state on its own; values change only when a caller invokes a setter. Each
 * control method makes one call on the TupConfSDKManager singleton, except createConf, which calls
 * HwmConfInterface directly. Those methods return the callee's int result and never change fields
 * here. acceptConf and rejectConf use the handle stored by setConfHandle, so that setter must run
 * first.
 */
package com.huawei.hwmconf.sdk.model.conf;

import android.text.TextUtils;

import com.huawei.conflogic.HwmAddAttendeeInfo;
import com.huawei.conflogic.HwmAnonymousConfInfo;
import com.huawei.conflogic.HwmAudienceInfo;
import com.huawei.conflogic.HwmBookConfInfo;
import com.huawei.conflogic.HwmConfInterface;
import com.huawei.conflogic.HwmConfLanguageChannelInfo;
import com.huawei.conflogic.HwmCreateConfInfo;
import com.huawei.conflogic.HwmDeviceState;
import com.huawei.conflogic.HwmJoinConfByIdParam;
import com.huawei.conflogic.HwmLanguageChannelParam;
import com.huawei.conflogic.HwmLinkConfInfo;
import com.huawei.conflogic.HwmMobileWatchInfo;
import com.huawei.conflogic.HwmModifyConfInfo;
import com.huawei.conflogic.HwmOneKeyEnterConfParamEx;
import com.huawei.conflogic.HwmParticipantInfo;
import com.huawei.conflogic.HwmSpeakerInfo;
import com.huawei.hwmbiz.login.model.ConfServerType;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfRole;
import com.huawei.hwmconf.sdk.model.conf.entity.VideoFrameParam;
import com.huawei.hwmconf.tup.TupConfSDKManager;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConfService {
    private static final String TAG = ConfService.class.getSimpleName();
    private int selfUserId;
    private String selfNumber;
    private int broadcastUserId;
    /**
     * This count is kept apart from audienceList; setAudienceList does not update it, and only
     * setAudienceCount changes it.
     */
    private int audienceCount = 0;
    private boolean hasChairMan;
    private String selfName = "";
    private long confImGroupId = 0;
    /**
     * Starts empty and has no setter. setAllParticipants fills it from the first list that
     * contains a participant marked as self, and keeps that value afterwards.
     */
    private String selfOrgId = "";
    /**
     * A string ID, stored independently of the int selfUserId; no method here keeps the two in
     * step.
     */
    private String selfParticipantId;
    private boolean isAllowSpeak = false;
    private boolean isAllowAudienceJoin = true;
    private boolean isConfPaused = false;
    private String waitingRoomUri = "";
    private boolean isEnableLanguageInterpretation = false;
    /**
     * Defaults to 0, while the constructor sets the listen channel to 1.
     */
    private int selfSpeakChannel;
    private int selfListenChannel;
    private boolean isInterpreter = false;
    private boolean isSelfConfirmInterpreter = false;
    private boolean supportWaterMark = false;

    public String getSelfParticipantId() {
        return selfParticipantId;
    }

    public void setSelfParticipantId(String selfParticipantId) {
        this.selfParticipantId = selfParticipantId;
    }

    public boolean isEnableLanguageInterpretation() {
        return isEnableLanguageInterpretation;
    }

    public void setEnableLanguageInterpretation(boolean enableLanguageInterpretation) {
        isEnableLanguageInterpretation = enableLanguageInterpretation;
    }

    /**
     * Returns the live list, not a copy, so a caller sees later refills and any change it makes
     * alters this state.
     */
    public List<HwmConfLanguageChannelInfo> getSupportListenChannel() {
        return supportListenChannel;
    }

    /**
     * A null argument is ignored and leaves the current channels in place, unlike an empty list,
     * which clears them.
     */
    public void setSupportListenChannel(List<HwmConfLanguageChannelInfo> supportListenChannel) {
        if (supportListenChannel == null) {
            return;
        }
        // The list object is refilled in place rather than replaced, so references from
        // getSupportListenChannel stay valid.
        this.supportListenChannel.clear();
        this.supportListenChannel.addAll(supportListenChannel);
    }

    /**
     * The reference is never reassigned after construction; only the contents of this one
     * LinkedList change.
     */
    private volatile List<HwmConfLanguageChannelInfo> supportListenChannel = new LinkedList<>();

    /**
     * Subject, IDs, passwords, org ID and server type are all delegated to this one object, and
     * getConfInfo hands out the same instance.
     */
    private ConfInfo mConfInfo = new ConfInfo();

    /**
     * Copy-on-write lists let readers iterate a stable snapshot while a setter refills them. Each
     * setter clears and then adds in two steps, so a reader between the steps sees an empty list.
     */
    private CopyOnWriteArrayList<HwmSpeakerInfo> mSpeakers = new CopyOnWriteArrayList<>();
    private String mHandsUpParticipant = "";
    private CopyOnWriteArrayList<HwmParticipantInfo> allParticipants = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<HwmParticipantInfo> onlineParticipants = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<HwmAudienceInfo> audienceList = new CopyOnWriteArrayList<>();
    /**
     * These three states start at 0xff and keep that value until their setters run.
     */
    private int confStatus = 0xff;
    private int mVideoConfType = 0xff;
    private boolean isChairMan = false;
    private boolean isHandsUp = false;
    private int mHandsUpCount = 0;
    private int mSelfMuteState = 0xff;
    private boolean isAllMute;
    private boolean isAllowUnMute;
    private boolean isBroadcast = false;
    private boolean isHasRecordPermission = false;
    private String mBroadcastName;
    private String mBroadcastNumber = "";
    private int onlineAudioParticipantsCount;
    private int onlineVideoParticipantsCount;
    private int recordType;
    private long startTime;
    private boolean isRecording = false;
    private int mediaType;
    private String groupUri = "";
    /**
     * Lock and message-mute states read -1 until the first setter call.
     */
    private int confLockState = -1;
    private int shareLockState = -1;
    private int messageMuteState = -1;
    /**
     * Defaults to 0 and is read only by acceptConf and rejectConf.
     */
    private int confHandle;
    /**
     * Every instance starts as an attendee until setConfRole changes it.
     */
    private ConfRole confRole = ConfRole.ATTENDEE;


    /**
     * Only selfListenChannel gets a value different from its field default; the other two
     * assignments repeat the initializers.
     */
    public ConfService() {
        isEnableLanguageInterpretation = false;
        selfListenChannel = 1;
        supportWaterMark = false;
    }

    /**
     * Returns the live copy-on-write list; later setAllParticipants calls change what this
     * reference shows.
     */
    public List<HwmParticipantInfo> getAllParticipants() {
        return allParticipants;
    }

    /**
     * Null input clears the stored list. The argument must be a different list from the one
     * getAllParticipants returns, because clear runs before addAll and would otherwise empty it
     * first.
     */
    public void setAllParticipants(List<HwmParticipantInfo> allParticipants) {
        if (null == this.allParticipants) {
            return;
        }

        // The org ID is taken only while selfOrgId is still empty. The loop stops at the first
        // entry whose isSelf flag is 1. For example, with [A(isSelf 0), B(isSelf 1, org X)],
        // selfOrgId becomes X, and later lists do not replace it.
        if (StringUtil.isEmpty(selfOrgId) && allParticipants != null) {
            for (HwmParticipantInfo hwmParticipantInfo : allParticipants) {
                if (hwmParticipantInfo.getIsSelf() == 1) {
                    selfOrgId = hwmParticipantInfo.getOrgId();
                    break;
                }
            }
        }

        // The self lookup runs before clearing, so it reads the new list, not the stored one.
        this.allParticipants.clear();
        if (null != allParticipants) {
            this.allParticipants.addAll(allParticipants);
        }
    }

    public List<HwmParticipantInfo> getOnlineParticipants() {
        return onlineParticipants;
    }

    /**
     * Rebuilds the online list with your own entry first and then the others. For example, self A
     * and others [B, C] give [A, B, C]. A null self or an empty other list is logged and skipped.
     */
    public void setOnlineParticipants(HwmParticipantInfo participantInfo, List<HwmParticipantInfo> onlineParticipants) {
        if (null == this.onlineParticipants) {
            return;
        }

        // The list is emptied even when both arguments are null, so that call leaves no online
        // participants.
        this.onlineParticipants.clear();
        if (participantInfo != null) {
            this.onlineParticipants.add(participantInfo);
        } else {
            HCLog.w(TAG, "self participant info is null !");
        }
        if (onlineParticipants != null && onlineParticipants.size() > 0) {
            this.onlineParticipants.addAll(onlineParticipants);
        } else {
            HCLog.w(TAG, "other participant info is null !");
        }
    }

    public List<HwmAudienceInfo> getAudienceList() {
        return audienceList;
    }

    /**
     * The old contents are always dropped first, so a null or empty argument leaves an empty
     * audience list and logs an error.
     */
    public void setAudienceList(List<HwmAudienceInfo> audienceList) {
        this.audienceList.clear();
        if (audienceList == null || audienceList.isEmpty()) {
            HCLog.e(TAG, " hwmAudienceInfo list is null ");
            return;
        }
        this.audienceList.addAll(audienceList);
    }

    public boolean isHandsUp() {
        return isHandsUp;
    }

    public void setHandsUp(boolean handsUp) {
        isHandsUp = handsUp;
    }

    public void setConfSubject(String confSubject) {
        mConfInfo.setConfSubject(confSubject);
    }

    public int getOnlineVideoParticipantsCount() {
        return onlineVideoParticipantsCount;
    }

    /**
     * The total is audio plus video. For example, 3 audio and 2 video give 5.
     */
    public int getOnlineParticipantsCount() {
        return onlineAudioParticipantsCount + onlineVideoParticipantsCount;
    }

    public int getOnlineAudioParticipantsCount() {
        return onlineAudioParticipantsCount;
    }

    /**
     * Both counts are replaced together, so no call updates only one of them.
     */
    public void setOnlineParticipantsCount(int audioCount, int videoCount) {
        onlineAudioParticipantsCount = audioCount;
        onlineVideoParticipantsCount = videoCount;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public List<HwmSpeakerInfo> getSpeakers() {
        return mSpeakers;
    }

    /**
     * Copies the first speakerCount entries of list. For example, a count of 2 with [x, y, z]
     * stores [x, y]. A count larger than the list size makes list.get throw
     * IndexOutOfBoundsException after the earlier entries are added, and a negative count adds
     * nothing.
     */
    public void setSpeakers(int speakerCount, List<HwmSpeakerInfo> list) {
        mSpeakers.clear();
        if (list == null || list.isEmpty() || speakerCount == 0) {
            return;
        }
        // The count, not list.size(), sets the bound, so trailing entries beyond the count are
        // ignored.
        for (int i = 0; i < speakerCount; i++) {
            mSpeakers.add(list.get(i));
        }
    }

    /**
     * For example, a mediaType of 1 gives false, 2 or 4 gives true, and 6 gives true.
     */
    public boolean isVideo() {
        // either of the two video bits of the media type marks a video conference
        return (mediaType & 4) != 0 || (mediaType & 2) != 0;
    }

    public boolean isAllowUnMute() {
        return isAllowUnMute;
    }

    public void setAllowUnMute(boolean allowUnMute) {
        isAllowUnMute = allowUnMute;
    }

    public boolean isAllMute() {
        return isAllMute;
    }

    public void setAllMute(boolean allMute) {
        isAllMute = allMute;
    }

    public String getHandsUpParticipant() {
        return mHandsUpParticipant;
    }

    public void setHandsUpParticipant(String mHandsUpParticipant) {
        this.mHandsUpParticipant = mHandsUpParticipant;
    }

    public boolean isHasRecordPermission() {
        return isHasRecordPermission;
    }

    public void setHasRecordPermission(boolean mHasRecordPermission) {
        this.isHasRecordPermission = mHasRecordPermission;
    }

    public boolean isBroadcast() {
        return isBroadcast;
    }

    public void setBroadcast(boolean broadcast) {
        isBroadcast = broadcast;
    }

    public void setBroadcastName(String mBroadcastName) {
        this.mBroadcastName = mBroadcastName;
    }

    public String getBroadcastName() {
        return mBroadcastName;
    }

    public String getBroadcastNumber() {
        return mBroadcastNumber;
    }

    public void setBroadcastNumber(String number) {
        mBroadcastNumber = number;
    }

    public int getHandsUpCount() {
        return mHandsUpCount;
    }

    public void setHandsUpCount(int mHandsUpCount) {
        this.mHandsUpCount = mHandsUpCount;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getSelfNumber() {
        return selfNumber;
    }

    public void setSelfNumber(String selfNumber) {
        this.selfNumber = selfNumber;
    }

    public void setConfId(String confId) {
        mConfInfo.setConfId(confId);
    }

    public void setVmrConferenceId(String confUUId) {
        mConfInfo.setVmrConferenceId(confUUId);
    }

    public void setConfAccessNum(String confAccessNum) {
        mConfInfo.setConfAccessNum(confAccessNum);
    }

    public void setConfPwd(String confPwd) {
        mConfInfo.setConfPwd(confPwd);
    }

    public void setConfChairPwd(String confChairPwd) {
        mConfInfo.setConfChairPwd(confChairPwd);
    }

    public int getConfLockState() {
        return confLockState;
    }

    public void setConfLockState(int confLockState) {
        this.confLockState = confLockState;
    }

    public int getShareLockState() {
        return shareLockState;
    }

    public void setShareLockState(int shareLockState) {
        this.shareLockState = shareLockState;
    }

    public int getMessageMuteState() {
        return messageMuteState;
    }

    public void setMessageMuteState(int messageMuteState) {
        this.messageMuteState = messageMuteState;
    }

    public void setConfHandle(int confHandle) {
        this.confHandle = confHandle;
    }

    public boolean isHasChairMan() {
        return hasChairMan;
    }

    public void setHasChairMan(boolean hasChairMan) {
        this.hasChairMan = hasChairMan;
    }

    public int getVideoConfType() {
        return mVideoConfType;
    }

    public void setVideoConfType(int mVideoConfType) {
        this.mVideoConfType = mVideoConfType;
    }

    /**
     * Returns the shared ConfInfo, so the setConf* methods of this class and direct edits to the
     * returned object change the same data.
     */
    public ConfInfo getConfInfo() {
        return mConfInfo;
    }

    public boolean isChairMan() {
        return isChairMan;
    }

    public int getSelfMuteState() {
        return mSelfMuteState;
    }

    /**
     * Stores the raw mute state int that getSelfMuteState returns; this setter name differs from
     * its getter.
     */
    public void setSelfMute(int mSelfMute) {
        this.mSelfMuteState = mSelfMute;
    }

    /**
     * Only this setter changes isChairMan. It is separate from hasChairMan, which holds whether
     * the conference has a chairman at all.
     */
    public void setChairMan(boolean chairMan) {
        isChairMan = chairMan;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getConfStatus() {
        return confStatus;
    }

    public void setConfStatus(int confStatus) {
        this.confStatus = confStatus;
    }

    public boolean isRecording() {
        return isRecording;
    }

    public void setRecording(boolean mIsRecording) {
        this.isRecording = mIsRecording;
    }

    public String getGroupUri() {
        return groupUri;
    }

    public void setGroupUri(String groupUri) {
        this.groupUri = groupUri;
    }

    public void setSelfUserId(int selfUserId) {
        this.selfUserId = selfUserId;
    }

    public int getSelfUserId() {
        return selfUserId;
    }

    public void setBroadcastUserId(int userId) {
        this.broadcastUserId = userId;
    }

    public int getBroadcastUserId() {
        return broadcastUserId;
    }

    /**
     * The server type lives in ConfInfo, not in a field of this class.
     */
    public ConfServerType getConfServerType() {
        return mConfInfo.getConfServerType();
    }

    public void setConfServerType(ConfServerType confServerType) {
        mConfInfo.setConfServerType(confServerType);
    }

    public long getConfImGroupId() {
        return confImGroupId;
    }

    public void setConfImGroupId(long confImGroupId) {
        this.confImGroupId = confImGroupId;
    }

    public ConfRole getConfRole() {
        return confRole;
    }

    public void setConfRole(ConfRole confRole) {
        this.confRole = confRole;
    }

    public int getAudienceCount() {
        return audienceCount;
    }

    public void setAudienceCount(int audienceCount) {
        this.audienceCount = audienceCount;
    }

    public boolean isAllowSpeak() {
        return isAllowSpeak;
    }

    public void setAllowSpeak(boolean allowSpeak) {
        isAllowSpeak = allowSpeak;
    }

    public boolean isAllowAudienceJoin() {
        return isAllowAudienceJoin;
    }

    public void setAllowAudienceJoin(boolean allowAudienceJoin) {
        isAllowAudienceJoin = allowAudienceJoin;
    }

    public boolean isConfPaused() {
        return isConfPaused;
    }

    public void setConfPaused(boolean confPaused) {
        isConfPaused = confPaused;
    }

    public String getWaitingRoomUri() {
        return waitingRoomUri;
    }

    public void setWaitingRoomUri(String waitingRoomUri) {
        this.waitingRoomUri = waitingRoomUri;
    }

    public String getSelfName() {
        return selfName;
    }

    public void setSelfName(String selfName) {
        this.selfName = selfName;
    }

    public void setSelfListenChannel(int selfListenChannel) {
        this.selfListenChannel = selfListenChannel;
    }

    public int getSelfListenChannel() {
        return selfListenChannel;
    }

    public int getSelfSpeakChannel() {
        return selfSpeakChannel;
    }

    public void setSelfSpeakChannel(int selfSpeakChannel) {
        this.selfSpeakChannel = selfSpeakChannel;
    }

    public boolean isInterpreter() {
        return isInterpreter;
    }

    public void setInterpreter(boolean interpreter) {
        isInterpreter = interpreter;
    }

    public void setSelfConfirmInterpreter(boolean interpreter) {
        isSelfConfirmInterpreter = interpreter;
    }

    public boolean isSelfConfirmInterpreter() {
        return isSelfConfirmInterpreter;
    }

    /**
     * Returns -1 without calling the SDK when the parameter is null or its conf ID is empty.
     * Otherwise it returns the SDK result.
     */
    public int joinConfById(HwmJoinConfByIdParam hwmJoinConfByIdParam) {
        if (hwmJoinConfByIdParam != null && !TextUtils.isEmpty(hwmJoinConfByIdParam.getConfId())) {
            return TupConfSDKManager.getInstance().joinConfById(hwmJoinConfByIdParam);
        }

        return -1;
    }

    /**
     * Both values must be non-empty. If either is empty, -1 comes back and the SDK is not called.
     */
    public int checkConfIdAndConfPwd(String confId, String pwd) {
        if (StringUtil.isEmpty(confId) || StringUtil.isEmpty(pwd)) {
            return -1;
        }

        return TupConfSDKManager.getInstance().checkConfIdAndConfPwd(confId, pwd);
    }

    /**
     * Unlike joinConfById, this passes the parameter through with no local check.
     */
    public int joinConfOneKey(HwmOneKeyEnterConfParamEx param) {
        return TupConfSDKManager.getInstance().joinConfOneKey(param);
    }

    public int joinConfInConfList(String confListItemId) {
        return TupConfSDKManager.getInstance().joinConfInConfList(confListItemId);
    }

    /**
     * This is the only control method that bypasses TupConfSDKManager and goes to the native
     * conference interface.
     */
    public int createConf(HwmCreateConfInfo hwmCreateConfInfo) {
        return HwmConfInterface.getInstance().createConf(hwmCreateConfInfo);
    }

    public int bookConf(HwmBookConfInfo hwmBookConf) {
        return TupConfSDKManager.getInstance().bookConf(hwmBookConf);
    }

    public int bookCtdConf(HwmBookConfInfo hwmBookConf) {
        return TupConfSDKManager.getInstance().bookCtdConf(hwmBookConf);
    }

    /**
     * Uses the stored confHandle, so setConfHandle must run first. Before that call the handle is
     * 0.
     */
    public int acceptConf(int videoConf, HwmDeviceState mDeviceState) {
        return TupConfSDKManager.getInstance().acceptConf(confHandle, videoConf, mDeviceState);
    }

    /**
     * Rejects the conference identified by the stored confHandle, under the same ordering rule as
     * acceptConf.
     */
    public int rejectConf() {
        return TupConfSDKManager.getInstance().rejectConf(confHandle);
    }

    /**
     * Packs the five view values into a new watch-info object and sends it. multiStreamPageNo goes
     * to the multi-stream mode, doubleStreamPageNo to the multi-video page number, focusType to
     * the focus video, and largeStreamStatus to the large video status.
     */
    public void multiStreamPageInfoChangeNotify(int multiStreamPageNo, int doubleStreamPageNo, int largeStreamStatus, int focusType, int broadcastBeforeStatus) {
        HwmMobileWatchInfo hwmMobileWatchInfo = new HwmMobileWatchInfo();
        hwmMobileWatchInfo.setMultiStreamMode(multiStreamPageNo);
        hwmMobileWatchInfo.setMultiVideoPageNo(doubleStreamPageNo);
        hwmMobileWatchInfo.setBroadcastBeforeStatus(broadcastBeforeStatus);
        hwmMobileWatchInfo.setFocusVideo(focusType);
        hwmMobileWatchInfo.setLargeVideoStatus(largeStreamStatus);
        TupConfSDKManager.getInstance().multiStreamPageInfoChangeNotify(hwmMobileWatchInfo);
    }

    public int endConf() {
        return TupConfSDKManager.getInstance().endConf();
    }

    /**
     * The reason code is passed through unchanged.
     */
    public int leaveConf(int reason) {
        return TupConfSDKManager.getInstance().leaveConf(reason);
    }

    /**
     * The two flags go to the SDK as given; the local isAllMute flag changes only through
     * setAllMute.
     */
    public int muteConf(boolean onlyMuteParticipant, boolean muteAll) {
        return TupConfSDKManager.getInstance().muteConf(onlyMuteParticipant, muteAll);
    }

    public int requestChairman(String password) {
        return TupConfSDKManager.getInstance().requestChairman(password);
    }

    public int releaseChairman() {
        return TupConfSDKManager.getInstance().releaseChairman();
    }

    public int transferChairman(int userId) {
        return TupConfSDKManager.getInstance().transferChairman(userId);
    }

    /**
     * isDown is forwarded as is, so one method both raises and lowers a hand; local isHandsUp and
     * the count are not touched.
     */
    public int raiseHandsUp(int userId, boolean isDown) {
        return TupConfSDKManager.getInstance().raiseHand(userId, isDown);
    }

    /**
     * Only sends the request; the stored broadcast fields change only through their setters.
     */
    public int broadcastAttendee(int userId, boolean onlyAttendee) {
        return TupConfSDKManager.getInstance().broadcastAttendee(userId, onlyAttendee);
    }

    public int muteAttendee(int userId, boolean onlyAttendee) {
        return TupConfSDKManager.getInstance().muteAttendee(userId, onlyAttendee);
    }

    public int changeAttendeeNickName(String name) {
        return TupConfSDKManager.getInstance().changeAttendeeNickName(name);
    }

    public int hangupAttendee(int id) {
        return TupConfSDKManager.getInstance().hangupAttendee(id);
    }

    public int recallAttendee(String uri) {
        return TupConfSDKManager.getInstance().recallAttendee(uri);
    }

    public int removeAttendee(int id) {
        return TupConfSDKManager.getInstance().removeAttendee(id);
    }

    public int addAttendee(HwmAddAttendeeInfo addAttendeeInfo) {
        return TupConfSDKManager.getInstance().addAttendee(addAttendeeInfo);
    }

    /**
     * Does not update the local isAllowUnMute flag, which changes only through setAllowUnMute.
     */
    public int allowAttendeeUnmute(boolean isAllow) {
        return TupConfSDKManager.getInstance().allowAttendeeUnMute(isAllow);
    }

    public int allowAudienceSpeak(int userId, boolean isAllow) {
        return TupConfSDKManager.getInstance().allowAudienceSpeak(userId, isAllow);
    }

    /**
     * Takes no argument, and isAllowAudienceJoin here is left to setAllowAudienceJoin.
     */
    public int allowAudienceJoin() {
        return TupConfSDKManager.getInstance().allowAudienceJoin();
    }

    public int pauseConf(boolean isPause) {
        return TupConfSDKManager.getInstance().pauseConf(isPause);
    }

    /**
     * The local isRecording flag changes only through setRecording, not through this call.
     */
    public int recordControl(boolean isRecord) {
        return TupConfSDKManager.getInstance().recordControl(isRecord);
    }

    /* 匿名加会相关接口 Start*/
    public int anonymousJoinConf(HwmAnonymousConfInfo hwmAnonymousConfInfo) {
        // Forwards the anonymous-join info to the SDK with no local check.
        return TupConfSDKManager.getInstance().anonymousJoinConf(hwmAnonymousConfInfo);
    }

    public int linkToConf(HwmLinkConfInfo hwmLinkConfInfo) {
        return TupConfSDKManager.getInstance().linkToConf(hwmLinkConfInfo);
    }

    public int corpPstn() {
        return TupConfSDKManager.getInstance().corpPstn();
    }

    public int modifyConf(HwmModifyConfInfo hwmModifyConfInfo) {
        return TupConfSDKManager.getInstance().modifyConf(hwmModifyConfInfo);
    }

    /**
     * The action int goes to the SDK method named lockComf; confLockState here changes only
     * through setConfLockState.
     */
    public int lockConf(int action) {
        return TupConfSDKManager.getInstance().lockComf(action);
    }

    public int lockShare(int action) {
        return TupConfSDKManager.getInstance().lockShare(action);
    }

    public int operateAIConfRecord(int operateType) {
        return TupConfSDKManager.getInstance().operateAIConfRecord(operateType);
    }

    /**
     * Sets the conference's org ID inside ConfInfo, which is separate from selfOrgId.
     */
    public void setConfOrgId(String orgId) {
        mConfInfo.setConfOrgId(orgId);
    }

    /**
     * Empty until setAllParticipants has seen a participant marked as self.
     */
    public String getSelfOrgId() {
        return selfOrgId;
    }

    public int anonymousEnterConfWithConfId(HwmAnonymousConfInfo anonymousConfInfo) {
        return TupConfSDKManager.getInstance().anonymousEnterConfWithConfId(anonymousConfInfo);
    }

    public int joinAnonymousConfByVerifyCode(String verifyCode) {
        return TupConfSDKManager.getInstance().joinAnonymousConfByVerifyCode(verifyCode);
    }

    public int joinConfByLink(HwmLinkConfInfo linkConfInfo) {
        return TupConfSDKManager.getInstance().joinConfByLink(linkConfInfo);
    }

    public int muteMessage(boolean isMute) {
        return TupConfSDKManager.getInstance().muteMessage(isMute);
    }

    /**
     * Does not update selfSpeakChannel or selfListenChannel; callers set those separately.
     */
    public int setLanguageChannel(HwmLanguageChannelParam param) {
        return TupConfSDKManager.getInstance().setLanguageChannel(param);
    }

    public boolean isSupportWaterMark() {
        return supportWaterMark;
    }

    public void setSupportWaterMark(boolean supportWaterMark) {
        this.supportWaterMark = supportWaterMark;
    }

    /**
     * Passes the frame parameter straight to the SDK and returns its result.
     */
    public int pushExternalVideoFrame(VideoFrameParam param) {
        return TupConfSDKManager.getInstance().pushExternalVideoFrame(param);
    }
}
