/*
 * Acts as the conference API facade and, once constructed, as the callback sink for the native
 * conference layer through TupConfSDKManager.setConfCallback. One ConfService object,
 * mConfService, holds the state of the current conference. The join, create and incoming paths
 * create it and move the status to CONF_START or CONF_INCOMING, connect events move it to
 * CONF_CONNECTED, and end, leave or failure paths move it to CONF_IDLE and drop it. Most
 * asynchronous requests park their HwmCallback in callBacks under a fixed string key before
 * calling the SDK; the matching on... callback answers it and removes the key. State notifications
 * are compared with the stored values, and listeners in ConfListenerManager hear only about real
 * changes.
 */
package com.huawei.hwmconf.sdk.impl;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.text.TextUtils;

import com.github.promeg.pinyinhelper.Pinyin;
import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.conflogic.HwmAddAttendeeInfo;
import com.huawei.conflogic.HwmAnonymousConfInfo;
import com.huawei.conflogic.HwmAudienceInfo;
import com.huawei.conflogic.HwmBookConfInfo;
import com.huawei.conflogic.HwmChangeVmrInfo;
import com.huawei.conflogic.HwmConfConnectInfo;
import com.huawei.conflogic.HwmConfIncomingInfo;
import com.huawei.conflogic.HwmConfInfo;
import com.huawei.conflogic.HwmConfInterface;
import com.huawei.conflogic.HwmConfLanguageChannelInfo;
import com.huawei.conflogic.HwmConfOnAnonyEnterConfWithConfIdNotify;
import com.huawei.conflogic.HwmConfOnAnonyJoinconfLoginsuccessNotify;
import com.huawei.conflogic.HwmConfOnBigConfParamsNotify;
import com.huawei.conflogic.HwmConfOnCallTransToConfNotify;
import com.huawei.conflogic.HwmConfOnCheckNeedSliderAuthNotify;
import com.huawei.conflogic.HwmConfOnConfIncomingNotify;
import com.huawei.conflogic.HwmConfOnCreateconfResult;
import com.huawei.conflogic.HwmConfOnDelAttendeeResult;
import com.huawei.conflogic.HwmConfOnGetConfInfoResult;
import com.huawei.conflogic.HwmConfOnGetConfListResult;
import com.huawei.conflogic.HwmConfOnGetVmrListResult;
import com.huawei.conflogic.HwmConfOnHangupAttendeeResult;
import com.huawei.conflogic.HwmConfOnLockShareResult;
import com.huawei.conflogic.HwmConfOnLockconfResult;
import com.huawei.conflogic.HwmConfOnMediaNoStreamNotify;
import com.huawei.conflogic.HwmConfOnMobileBroadcastChange;
import com.huawei.conflogic.HwmConfOnMobileWatchInd;
import com.huawei.conflogic.HwmConfOnModifyUnmuteNotify;
import com.huawei.conflogic.HwmConfOnMuteAttendeeResult;
import com.huawei.conflogic.HwmConfOnOnekeyJoinConfNotify;
import com.huawei.conflogic.HwmConfOnRecordPermission;
import com.huawei.conflogic.HwmConfOnRecordWhenEndConf;
import com.huawei.conflogic.HwmConfOnSelfInfo;
import com.huawei.conflogic.HwmConfOnSetLanguageChannelResult;
import com.huawei.conflogic.HwmConfOnSpeakersListNotify;
import com.huawei.conflogic.HwmConfStateInfo;
import com.huawei.conflogic.HwmConfWaitInfo;
import com.huawei.conflogic.HwmCreateConfInfo;
import com.huawei.conflogic.HwmDeviceState;
import com.huawei.conflogic.HwmDialogStreamInfo;
import com.huawei.conflogic.HwmDomainIpPair;
import com.huawei.conflogic.HwmGetConfInfoParam;
import com.huawei.conflogic.HwmJoinConfByIdParam;
import com.huawei.conflogic.HwmLanguageChannelParam;
import com.huawei.conflogic.HwmLinkConfInfo;
import com.huawei.conflogic.HwmModifyConfInfo;
import com.huawei.conflogic.HwmOneKeyEnterConfParamEx;
import com.huawei.conflogic.HwmParticipantInfo;
import com.huawei.conflogic.HwmRtcDialogStreamInfo;
import com.huawei.conflogic.HwmSpeakerInfo;
import com.huawei.conflogic.HwmSvcShowLevelParam;
import com.huawei.conflogic.HwmVmrInfo;
import com.huawei.hwmbiz.login.model.ConfServerType;
import com.huawei.hwmconf.sdk.ConfApi;
import com.huawei.hwmconf.sdk.ConfListener;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmconf.sdk.constant.ConfConstants;
import com.huawei.hwmconf.sdk.constant.VideoConstants;
import com.huawei.hwmconf.sdk.model.call.entity.MirrorType;
import com.huawei.hwmconf.sdk.model.conf.ConfCallback;
import com.huawei.hwmconf.sdk.model.conf.ConfService;
import com.huawei.hwmconf.sdk.model.conf.entity.BookConfParamEx;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfBaseInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfDetailModel;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfJoinResult;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfRole;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmconf.sdk.model.conf.entity.EditConfParamEx;
import com.huawei.hwmconf.sdk.model.conf.entity.JoinConfResult;
import com.huawei.hwmconf.sdk.model.conf.entity.JoinConfReturnParam;
import com.huawei.hwmconf.sdk.model.conf.entity.ReCallInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.SwitchState;
import com.huawei.hwmconf.sdk.model.conf.entity.VideoFrameParam;
import com.huawei.hwmconf.sdk.model.conf.entity.VmrInfoModel;
import com.huawei.hwmconf.sdk.model.dataconf.DataConfManager;
import com.huawei.hwmconf.sdk.model.device.RenderManager;
import com.huawei.hwmconf.sdk.model.share.ScreenShareManager;
import com.huawei.hwmconf.sdk.util.ConfInfoTransfer;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmconf.tup.TupConfSDKManager;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.hook.model.UTEventIdEnum;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwrouter.audiorouter.HWAudioManager;

import commonutil.CommonUtil;
import commonutil.HwmUtilSpecialParam;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfApiImpl implements ConfApi, ConfCallback
{

    private static final String TAG = ConfApiImpl.class.getSimpleName();

    /**
     * Current conference state. A null value means no conference exists. It is set as soon as a
     * join, create, incoming, call-transfer or anonymous entry starts, not only once connected,
     * and set back to null on end, leave, reject or join failure.
     */
    private ConfService mConfService = null;

    /**
     * Pending asynchronous callbacks, keyed by a fixed request string. Each key has one slot, so a
     * second request with the same key replaces the first callback. Writes go through the
     * synchronized helpers below, but lookups with get and containsKey read the concurrent map
     * directly.
     */
    private Map<String, HwmCallback> callBacks = new ConcurrentHashMap<>();

    /**
     * Conference list shown to callers. It is rebuilt in place by onGetConfListResult and handed
     * out directly by getConfList, so readers share this instance. Copy-on-write means an iterator
     * already in progress keeps its own snapshot during a refresh.
     */
    private CopyOnWriteArrayList<ConfBaseInfo> mConfList = new CopyOnWriteArrayList<>();

    /**
     * Conference id from the last successful joinConfById call; it is assigned nowhere else.
     * onJoinConfResult uses it to fill in a result that arrives without an id.
     */
    private String confId = null;

    /**
     * Leave mode passed to the most recent doLeaveConf call, read back through getLeaveMode. It
     * starts at -1 and is reset to -1 whenever a conference connects.
     */
    private int leaveMode = -1;

    /**
     * Set by handleRecallConnected so that the next non-zero IM group id is reported to listeners
     * even when it equals the stored one; cleared once that report is made.
     */
    private boolean isNeedNotifyGroupId = false;

    /**
     * Counter that throttles pushExternalVideoFrame error logging: a log line is written only when
     * the count is a multiple of 500, that is on calls 0, 500, 1000 and so on.
     */
    private int logTimes;

    /**
     * Last VMR info received in onGetVmrListResult. Conference end does not clear it, so
     * getVmrInfo still returns it after the conference has gone.
     */
    private HwmVmrInfo mHwmVmrInfo;

    /**
     * The application argument is not read. Construction resets the log throttle and registers
     * this instance as the SDK conference callback; no result or notification reaches this object
     * before that registration.
     */
    public ConfApiImpl(Application application)
    {
        logTimes = 0;
        HCLog.i(TAG, " enter ConfApiImpl " + this);
        initialize();
    }

    /**
     * Storing under an existing key replaces the earlier callback, so that earlier caller can no
     * longer be reached through the map. Synchronized so that a put and a remove for the same key
     * cannot interleave.
     */
    private synchronized void putCallbacks(String key, HwmCallback callback)
    {
        HCLog.i(TAG, " putCallbacks key: " + key);
        callBacks.put(key, callback);
    }

    /**
     * Removing a key that is absent does nothing. Callers often remove after answering, or after a
     * synchronous failure, to keep the slot free for the next request.
     */
    private synchronized void removeCallbacks(String key)
    {
        HCLog.i(TAG, " removeCallbacks key: " + key);
        callBacks.remove(key);
    }
    /**
     * A null or empty list is ignored, so the previous participant list stays in place. The first
     * entry flagged as self refreshes the stored self fields. The list is then reordered,
     * filtered, stored and pushed to listeners. Synchronized so that it does not interleave with
     * processAudienceList on the same instance.
     */
    private synchronized void processAttendeeList(List<HwmParticipantInfo> list)
    {
        if(list == null || list.size() == 0)
        {
            HCLog.e(TAG, " processAttendeeList list is null ");
            return;
        }
        for(HwmParticipantInfo participantInfo : list)
        {
            if(participantInfo.getIsSelf() == 1)
            {
                processSelf(participantInfo);
                break;
            }
        }
        if(mConfService != null)
        {
            // Sorting builds a new list, so the filter below removes entries from that copy and
            // leaves the SDK's list untouched.
            List<HwmParticipantInfo> participantList = sortParticipantInfos(list);
            filterParticipantInfos(participantList);
            mConfService.setAllParticipants(participantList);
            ConfListenerManager.getInstance().notifyAttendeeListUpdate(mConfService.getAllParticipants());
        }
    }

    /**
     * Filtering happens only when HWMConf.isHideAttendeeHasLeftConf() is true. It then drops, in
     * place, every entry whose state equals 3. A null list is left alone.
     */
    private void filterParticipantInfos(List<HwmParticipantInfo> participantInfoList)
    {
        if(HWMConf.isHideAttendeeHasLeftConf())
        {
            if(participantInfoList != null)
            {
                // Iterator.remove is used because calling List.remove inside a for-each loop over
                // the same list would throw ConcurrentModificationException.
                Iterator<HwmParticipantInfo> iterator = participantInfoList.iterator();
                while (iterator.hasNext()) {
                    HwmParticipantInfo participantInfo = iterator.next();
                    if(participantInfo.getState() == 3)
                    {
                        HCLog.i(TAG, " filterParticipantInfos remove  " + participantInfo.getAccountId());
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * Order of the result: entries with role 1 in their incoming order, then the self entry if it
     * does not have role 1, then non-self entries with a raised hand, then those in state 0, then
     * all others; each of these last three groups is sorted by name. Example: [A role 0 state 0, B
     * role 1, C self role 0, D hand up] becomes [B, C, D, A].
     */
    private List<HwmParticipantInfo> sortParticipantInfos(List<HwmParticipantInfo> list)
    {
        if(list == null || list.size() == 0)
        {
            HCLog.e(TAG, " processAttendeeList list is null , can't sort them");
            return new ArrayList<>();
        }

        List<HwmParticipantInfo> hostListBefore = new ArrayList<>();
        List<HwmParticipantInfo> hostListLater = new ArrayList<>();
        List<HwmParticipantInfo> staffListHasHand = new ArrayList<>();
        List<HwmParticipantInfo> staffListOnline = new ArrayList<>();
        List<HwmParticipantInfo> staffListInvited = new ArrayList<>();
        // Tracks whether the self entry already sits in the role-1 group, so that it is not placed
        // a second time after the hosts.
        boolean isSelfInHostList = false;
        for(HwmParticipantInfo participantInfo : list)
        {
            if(participantInfo.getRole() == 1)
            {
                hostListBefore.add(participantInfo);
                if(participantInfo.getIsSelf() == 1)
                {
                    isSelfInHostList = true;
                }
            }
            else
            {
                // The self check comes before the hand and state checks, so a self entry with its
                // hand up goes to the self slot, not to the raised-hand group.
                if(participantInfo.getIsSelf() == 1)
                {
                    hostListLater.add(participantInfo);
                }
                else if(participantInfo.getHandState() == 1)
                {
                    staffListHasHand.add(participantInfo);
                }
                else if(participantInfo.getState() == 0)
                {
                    staffListOnline.add(participantInfo);
                }
                else
                {
                    staffListInvited.add(participantInfo);
                }
            }
        }
        // Only the first non-host self entry is placed. Any further self entries, or all of them
        // when self already appears with role 1, are left out of the returned list.
        if(!isSelfInHostList)
        {
            if(hostListLater.size() == 0)
            {
                HCLog.e(TAG, " there is no self in participants");
            }
            else
            {
                hostListBefore.add(hostListLater.get(0));
            }
        }
        sortParticipantList(hostListBefore, staffListHasHand);
        sortParticipantList(hostListBefore, staffListOnline);
        sortParticipantList(hostListBefore, staffListInvited);
        return hostListBefore;
    }

    /**
     * Sorts staffList in place by name, then appends it to hostList. A null or empty staffList
     * adds nothing.
     */
    private void sortParticipantList(List<HwmParticipantInfo> hostList, List<HwmParticipantInfo> staffList)
    {
        if(staffList != null && staffList.size() != 0)
        {
            Collections.sort(staffList, (participant1, participant2) -> {
                // A null entry or an empty name is treated as an empty name, so such entries
                // sort before all named entries.
                String str1 = participant1 == null ? null : participant1.getName();
                String str2 = participant2 == null ? null : participant2.getName();
                // Only the first character decides between conversion with the Pinyin helper (no
                // separator) and upper-casing, so "Ann" and "alice" compare as "ANN" and "ALICE".
                // compareTo then orders the results by UTF-16 code, and "ALICE" sorts before
                // "ANN".
                String first = TextUtils.isEmpty(str1) ? "" : Pinyin.isChinese(str1.charAt(0)) ? Pinyin.toPinyin(str1, "") : str1.toUpperCase();
                String second = TextUtils.isEmpty(str2) ? "" : Pinyin.isChinese(str2.charAt(0)) ? Pinyin.toPinyin(str2, "") : str2.toUpperCase();
                return first.compareTo(second);
            });
            hostList.addAll(staffList);
        }
    }

    /**
     * Copies the self participant's ids, channels and interpreter flags into the service. The
     * listen channel is stored whenever it changes, but listeners hear about it only while
     * language interpretation is enabled.
     */
    private void processSelf(HwmParticipantInfo participantInfo)
    {
        if(mConfService != null)
        {
            mConfService.setSelfUserId(participantInfo.getUserId());
            mConfService.setSelfNumber(participantInfo.getNumber());
            mConfService.setSelfParticipantId(participantInfo.getParticipantId());
            mConfService.setSelfSpeakChannel(participantInfo.getSpeakChannel());
            // The SDK sends 1/0 flags for the interpreter fields; any value other than 1 is stored
            // as false.
            mConfService.setInterpreter(participantInfo.getIsInterpreter() == 1);
            mConfService.setSelfConfirmInterpreter(participantInfo.getHasConfirm() == 1);
            if(participantInfo.getListenChannel() != mConfService.getSelfListenChannel())
            {
                mConfService.setSelfListenChannel(participantInfo.getListenChannel());
                if(mConfService.isEnableLanguageInterpretation())
                {
                    ConfListenerManager.getInstance().notifySelfListenChannelChanged(participantInfo.getListenChannel());
                }
            }
        }
    }

    /**
     * Same pattern as the other process methods: compare with the stored value, and store and
     * notify only on a real change, so repeated identical notifications produce no listener
     * traffic.
     */
    private void processSelfHandsUpChanged(boolean isHandsUp)
    {
        if(mConfService  != null && mConfService.isHandsUp() != isHandsUp)
        {
            HCLog.i(TAG, " processSelfHandsUpChanged isHandsUp: " + isHandsUp);
            mConfService.setHandsUp(isHandsUp);
            ConfListenerManager.getInstance().notifySelfHandsStatusChanged(isHandsUp);
        }
    }

    private void processSelfNameChanged(String name)
    {
        // An empty or null name is skipped, so a blank update never clears the stored self name.
        if(mConfService  != null && !TextUtils.isEmpty(name) && !name.equals(mConfService.getSelfName()))
        {
            HCLog.i(TAG, " processSelfNameChanged name: " + StringUtil.formatName(name));
            mConfService.setSelfName(name);
            ConfListenerManager.getInstance().notifySelfNameChanged(name);
        }
    }

    /**
     * Notifies only when the speak permission actually flips; the log text names it the self speak
     * state.
     */
    private void processAllowSpeakStateChanged(boolean isAllowSpeak)
    {
        if(mConfService  != null && mConfService.isAllowSpeak() != isAllowSpeak)
        {
            HCLog.i(TAG, " processSelfSpeakStateChanged isAllowSpeak: " + isAllowSpeak);
            mConfService.setAllowSpeak(isAllowSpeak);
            ConfListenerManager.getInstance().notifyAllowSpeakStateChanged(isAllowSpeak);
        }
    }

    /**
     * Records a user-tracking event whose args are the JSON string {"isOpen": flag}, then stores
     * the flag. Unlike the other process methods, no listener is notified here. If the JSON put
     * fails, the args string is that of the empty object.
     */
    private void processWaterMarkStateChanged(boolean isSupport)
    {
        if(mConfService  != null && mConfService.isSupportWaterMark() != isSupport)
        {
            HCLog.i(TAG, " processWaterMarkStateChanged supportWaterMark: " + isSupport);
            HwmUtilSpecialParam param = new HwmUtilSpecialParam();
            param.setEventId(UTEventIdEnum.UT_UI.getEventId());
            param.setArg1("ut_event_common_conf_watermark");
            JSONObject obj = new JSONObject();
            try {
                obj.put("isOpen", isSupport);
            } catch (JSONException e) {
                HCLog.e(TAG, "[supportWaterMark]: " + e.toString());
            }
            param.setArgs(obj.toString());
            CommonUtil.getInst().UTAddUserTrack(param);
            mConfService.setSupportWaterMark(isSupport);
        }
    }

    private void processSelfMuteChanged(boolean isMute)
    {
        // Self mute is stored as an int: CONF_MUTE_STATE_MUTE or CONF_MUTE_STATE_UNMUTE, and
        // CONF_MUTE_STATE_UNKNOWN is set during recall. Any transition away from
        // CONF_MUTE_STATE_UNKNOWN therefore counts as a change.
        if(mConfService  != null && mConfService.getSelfMuteState() != (isMute ?ConfConstants.CONF_MUTE_STATE.CONF_MUTE_STATE_MUTE:ConfConstants.CONF_MUTE_STATE.CONF_MUTE_STATE_UNMUTE))
        {
            HCLog.i(TAG, " processSelfMuteChanged isMute: " + isMute);
            mConfService.setSelfMute(isMute ? ConfConstants.CONF_MUTE_STATE.CONF_MUTE_STATE_MUTE : ConfConstants.CONF_MUTE_STATE.CONF_MUTE_STATE_UNMUTE);
            ConfListenerManager.getInstance().notifySelfConfMuteChanged(isMute);
        }
    }

    /**
     * Stores the flag and notifies listeners only when it differs from the stored value.
     */
    private void processAllowUnMuteChanged(boolean isAllowUnMute)
    {
        if(mConfService  != null && mConfService.isAllowUnMute() != isAllowUnMute)
        {
            mConfService.setAllowUnMute(isAllowUnMute);
            ConfListenerManager.getInstance().notifyAllowUnMuteChanged(isAllowUnMute);
        }
    }

    /**
     * The raw int state is stored, but listeners receive state == 1. Any other value, for example
     * 2, is reported as unlocked while still being stored as 2.
     */
    private void processLockChanged(int state)
    {
        if(mConfService != null &&  mConfService.getConfLockState() != state)
        {
            mConfService.setConfLockState(state);
            ConfListenerManager.getInstance().notifyConfLockStateChanged(state == 1);
        }
    }

    /**
     * Works like processLockChanged: the raw value is stored and listeners are told state == 1.
     */
    private void processShareLockChanged(int state)
    {
        if(mConfService != null &&  mConfService.getShareLockState() != state)
        {
            mConfService.setShareLockState(state);
            ConfListenerManager.getInstance().notifyShareLockStateChanged(state == 1);
        }
    }

    /**
     * Only a change of the mute-all flag reaches listeners.
     */
    private void processAllMuteChanged(boolean isAllMute)
    {
        if(mConfService  != null && mConfService.isAllMute() != isAllMute)
        {
            mConfService.setAllMute(isAllMute);
            ConfListenerManager.getInstance().notifyAllMuteChanged(isAllMute);
        }
    }

    /**
     * The raw forbidden-chat value is stored; listeners are told whether it equals 1.
     */
    private void processMessageMuteChanged(int state)
    {
        if(mConfService  != null && mConfService.getMessageMuteState() != state)
        {
            mConfService.setMessageMuteState(state);
            ConfListenerManager.getInstance().notifyMessageMuteStateChanged(state == 1);
        }
    }

    /**
     * Reports when the id differs, or, after a recall, when it is non-zero even if unchanged.
     * Example: stored 42, a recall sets the flag, the next notification with 42 reports and clears
     * it. An incoming 0 while 0 is stored reports nothing and leaves the flag set.
     */
    private void processConfImGroupIdChanged(long groupId)
    {
        if(mConfService  != null && (mConfService.getConfImGroupId() != groupId || (isNeedNotifyGroupId && groupId != 0)))
        {
            isNeedNotifyGroupId = false;
            mConfService.setConfImGroupId(groupId);
            ConfListenerManager.getInstance().notifyConfImGroupIdChanged(groupId);
        }
    }
    /**
     * Fires when either the audio or the video count changes. Both are stored, audio first, and
     * listeners get their sum: audio 3 and video 5 gives 8.
     */
    private void processOnlineAttendeeCountChanged(HwmConfStateInfo hwmConfStateInfo)
    {
        if(mConfService  != null && (mConfService.getOnlineVideoParticipantsCount() != hwmConfStateInfo.getVideoMemCount()
                || mConfService.getOnlineAudioParticipantsCount() != hwmConfStateInfo.getAudioMemCount()))
        {
            mConfService.setOnlineParticipantsCount(hwmConfStateInfo.getAudioMemCount(), hwmConfStateInfo.getVideoMemCount());
            ConfListenerManager.getInstance().notifyAttendeeCountChanged(hwmConfStateInfo.getVideoMemCount() + hwmConfStateInfo.getAudioMemCount());
        }
    }

    /**
     * Updates the conference type quietly, with no listener notification. It needs both the
     * service and its ConfInfo to be present.
     */
    private void processConfTypeChanged(HwmConfStateInfo hwmConfStateInfo)
    {
        ConfType tempType = hwmConfStateInfo.getIsWebinar() == 1 ? ConfType.WEBINAR : ConfType.NORMAL;

        if (mConfService != null && mConfService.getConfInfo() != null && !tempType.equals(mConfService.getConfInfo().getConfType())) {
            mConfService.getConfInfo().setConfType(tempType);
        }
    }

    /**
     * Stores the allow-audience flag and notifies only on a change.
     */
    private void processAllowAudienceJoinStateChanged(boolean isAllowAudienceJoin)
    {
        if(mConfService  != null && mConfService.isAllowAudienceJoin()!= isAllowAudienceJoin)
        {
            mConfService.setAllowAudienceJoin(isAllowAudienceJoin);
            ConfListenerManager.getInstance().notifyAllowAudienceJoinStateChanged(isAllowAudienceJoin);
        }
    }
    /**
     * The paused flag is stored before any side effects run. For the audience role, pausing leaves
     * the data conference and resuming rebuilds the multi-stream views; other roles only get the
     * listener notification.
     */
    private void processWebinarStateChanged(boolean isConfPaused)
    {
        if(mConfService  != null && mConfService.isConfPaused()!= isConfPaused)
        {
            mConfService.setConfPaused(isConfPaused);
            if(mConfService.getConfRole() == ConfRole.AUDIENCE)
            {
                if(isConfPaused)
                {
                    DataConfManager.getIns().setDataConfJoined(false);
                    DataConfManager.getIns().leaveDataConference();

                }
                else
                {
                    RenderManager.getIns().initMultiConfSurfaceViewAndHandle(Utils.getApp());
                }
            }

            ConfListenerManager.getInstance().notifyWebinarStateChanged(isConfPaused);
        }
    }

    private void processLanguageInterpretationStatusChanged(HwmConfStateInfo hwmConfStateInfo)
    {
        // 1 means enabled; any other value is treated as disabled.
        boolean newEnableInterpretation = (hwmConfStateInfo.getSimuInterpretState() == 1);
        // isSame is false when there is no service, but the guard below still requires a service
        // before anything is stored.
        boolean isSame = mConfService != null && newEnableInterpretation  ==
                mConfService.isEnableLanguageInterpretation();
        if(mConfService  != null && !isSame)
        {
            mConfService.setEnableLanguageInterpretation(hwmConfStateInfo.getSimuInterpretState() == 1);
            ConfListenerManager.getInstance().notifyLanguageInterpretationChanged(hwmConfStateInfo.getSimuInterpretState() == 1);
        }
    }
    /**
     * A change is either a flip between empty and non-empty, or, when both sides are non-empty, a
     * different set of language codes. The list is stored on any change, but listeners are told
     * only while interpretation is enabled. Example: stored [en, zh] and incoming [zh, en, en]
     * give equal sets, so nothing happens.
     */
    private void processLanguageChannelChanged(List<HwmConfLanguageChannelInfo> list)
    {
        boolean isEmptyOfNew = list == null || list.isEmpty();
        // Without a service the old list counts as empty, so any non-empty incoming list counts as
        // a change, although nothing is stored without a service.
        boolean isEmptyOfOld = mConfService == null || mConfService.getSupportListenChannel().isEmpty();
        boolean isChanged = false;
        if(isEmptyOfNew != isEmptyOfOld)
        {
            isChanged = true;
        }
        else if(!isEmptyOfNew && !isEmptyOfOld)
        {
            isChanged = isLanguageListChanged(list, mConfService.getSupportListenChannel());
        }

        if(mConfService  != null && isChanged)
        {
            mConfService.setSupportListenChannel(list);
            if(mConfService.isEnableLanguageInterpretation())
            {
                ConfListenerManager.getInstance().notifyLanguageChannelChanged(list);
            }
        }
    }

    /**
     * Compares only language codes, and ignores order and duplicates. Set equality is symmetric,
     * so it does not matter which list is passed first.
     */
    private boolean isLanguageListChanged(List<HwmConfLanguageChannelInfo> oldList, List<HwmConfLanguageChannelInfo> curList )
    {
        HashSet<Integer> oldLangSet = new HashSet<>();
        for (HwmConfLanguageChannelInfo item : oldList ) {
            oldLangSet.add(item.getLanguageCode());
        }
        HashSet<Integer> curLangSet = new HashSet<>();
        for (HwmConfLanguageChannelInfo item : curList ) {
            curLangSet.add(item.getLanguageCode());
        }
        return !(oldLangSet.equals(curLangSet));
    }
    /**
     * Stores the audience count and notifies only when it differs.
     */
    private void processAudienceCountChanged(HwmConfStateInfo hwmConfStateInfo)
    {
        if(mConfService  != null && mConfService.getAudienceCount()!= hwmConfStateInfo.getAudienceCount())
        {
            mConfService.setAudienceCount(hwmConfStateInfo.getAudienceCount());
            ConfListenerManager.getInstance().notifyAudienceCountChanged(hwmConfStateInfo.getAudienceCount());
        }
    }

    /**
     * Checks guest, chairman, time, media, creator, audience, subject and id fields one by one,
     * writes each changed value into the service, and sends a single notifyConfDetailChanged if
     * any changed. A null incoming value is skipped, not cleared, except for the chairman
     * password, which is cleared for non-chairmen.
     */
    private void processConfDetailChanged(HwmConfStateInfo hwmConfStateInfo)
    {
        if (mConfService == null)
        {
            HCLog.e(TAG, " processConfDetailChanged mConfService is null ");
            return;
        }
        boolean isConfDetailChanged = setGuestInfo(hwmConfStateInfo);
        if(setChairmanInfo(hwmConfStateInfo))
        {
            isConfDetailChanged = true;
        }

        //开始时间//结束时间
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        // The start and end values are millisecond timestamps held in strings; they are formatted
        // as minutes in UTC whatever the device time zone. A value of 0 formats as "1970-01-01
        // 00:00".
        format.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));

        String confStartTime = format.format(new Date(StringUtil.string2Long(hwmConfStateInfo.getStartTime(), (long)0)));
        if (confStartTime != null && !confStartTime.equals(mConfService.getConfInfo().getConfStartTime()))
        {
            isConfDetailChanged = true;
            mConfService.getConfInfo().setConfStartTime(confStartTime);
        }

        String confEndTime = format.format(new Date(StringUtil.string2Long(hwmConfStateInfo.getEndTime(), (long)0)));
        if (confEndTime != null && !confEndTime.equals(mConfService.getConfInfo().getConfEndTime()))
        {
            isConfDetailChanged = true;
            mConfService.getConfInfo().setConfEndTime(confEndTime);
        }

        //音视频呼叫
        if (mConfService.getConfInfo().getMediaType() != hwmConfStateInfo.getMediaType())
        {
            isConfDetailChanged = true;
            mConfService.getConfInfo().setMediaType(hwmConfStateInfo.getMediaType());
        }

        //主持人名字
        if (hwmConfStateInfo.getCreateor() != null && !hwmConfStateInfo.getCreateor().equals(mConfService.getConfInfo().getConfScheduserName()))
        {
            isConfDetailChanged = true;
            mConfService.getConfInfo().setConfScheduserName(hwmConfStateInfo.getCreateor());
        }

        if(setAudienceInfo(hwmConfStateInfo))
        {
            isConfDetailChanged = true;
        }

        //会议主题
        if (hwmConfStateInfo.getSubject() != null && !hwmConfStateInfo.getSubject().equals(mConfService.getConfInfo().getConfSubject()))
        {
            isConfDetailChanged = true;
            mConfService.getConfInfo().setConfSubject(hwmConfStateInfo.getSubject());
        }

        //会议ID
        if (hwmConfStateInfo.getConfId() != null && !hwmConfStateInfo.getConfId().equals(mConfService.getConfInfo().getConfId()))
        {
            isConfDetailChanged = true;
            mConfService.getConfInfo().setConfId(hwmConfStateInfo.getConfId());
        }

        //会议详情
        if (isConfDetailChanged)
        {
            ConfListenerManager.getInstance().notifyConfDetailChanged(mConfService.getConfInfo());
        }
    }

    /**
     * Role 1 stores a new non-null chairman password. Any other role clears a stored chairman
     * password to "", so a former chairman does not keep it. Returns whether anything changed.
     */
    private boolean setChairmanInfo(HwmConfStateInfo hwmConfStateInfo)
    {
        if(mConfService == null || hwmConfStateInfo == null)
        {
            HCLog.e(TAG, " setChairmanInfo mConfService is null or hwmConfStateInfo is null ");
            return false;
        }
        boolean isDetailChanged = false;
        boolean isChairman = (hwmConfStateInfo.getConfRole() == 1);
        if(isChairman)
        {

            if(hwmConfStateInfo.getChairmanPwd() != null && !hwmConfStateInfo.getChairmanPwd().equals(mConfService.getConfInfo().getConfChairPwd()))
            {
                isDetailChanged = true;
                mConfService.setConfChairPwd(hwmConfStateInfo.getChairmanPwd());
            }
        }
        else
        {
            if (!TextUtils.isEmpty(mConfService.getConfInfo().getConfChairPwd()))
            {
                isDetailChanged = true;
                mConfService.setConfChairPwd("");
            }
        }
        return isDetailChanged;
    }

    /**
     * The guest join URI and general password are updated only when present and different; returns
     * true if either changed.
     */
    private boolean setGuestInfo(HwmConfStateInfo hwmConfStateInfo)
    {
        if(mConfService == null || hwmConfStateInfo == null)
        {
            HCLog.e(TAG, " setGuestInfo mConfService is null or hwmConfStateInfo is null ");
            return false;
        }
        boolean isDetailChanged = false;

        //会议链接
        if (hwmConfStateInfo.getGuestJoinUri() != null && !hwmConfStateInfo.getGuestJoinUri().equals(mConfService.getConfInfo().getConfGuestUri()))
        {
            isDetailChanged = true;
            mConfService.getConfInfo().setConfGuestUri(hwmConfStateInfo.getGuestJoinUri());
        }
        if(hwmConfStateInfo.getGeneralPwd() != null && !hwmConfStateInfo.getGeneralPwd().equals(mConfService.getConfInfo().getConfPwd()))
        {
            isDetailChanged = true;
            mConfService.setConfPwd(hwmConfStateInfo.getGeneralPwd());
        }
        return isDetailChanged;
    }

    /**
     * The audience join URI and password follow the same present-and-different rule; returns true
     * if either changed.
     */
    private boolean setAudienceInfo(HwmConfStateInfo hwmConfStateInfo)
    {
        if(mConfService == null || hwmConfStateInfo == null)
        {
            HCLog.e(TAG, " setGuestInfo mConfService is null or hwmConfStateInfo is null ");
            return false;
        }
        boolean isDetailChanged = false;

        //观众订阅链接
        if (hwmConfStateInfo.getAudienceJoinUri() != null && !hwmConfStateInfo.getAudienceJoinUri().equals(mConfService.getConfInfo().getAudienceJoinUri()))
        {
            isDetailChanged = true;
            mConfService.getConfInfo().setAudienceJoinUri(hwmConfStateInfo.getAudienceJoinUri());
        }

        //观众密码
        if(hwmConfStateInfo.getAudiencePwd() != null && !hwmConfStateInfo.getAudiencePwd().equals(mConfService.getConfInfo().getAudienceJoinPwd()))
        {
            isDetailChanged = true;
            mConfService.getConfInfo().setAudienceJoinPwd(hwmConfStateInfo.getAudiencePwd());
        }
        return isDetailChanged;
    }
    /**
     * The int role is mapped through ConfRole.valueOf, and the enum values are compared by
     * identity.
     */
    private void processConfRoleChanged(int role)
    {
        if(mConfService != null)
        {
            ConfRole newRole = ConfRole.valueOf(role);
            if(mConfService.getConfRole() != newRole)
            {
                mConfService.setConfRole(newRole);
                ConfListenerManager.getInstance().notifyConfRoleChanged(newRole);
            }
        }
    }

    /**
     * Both flags are written together, and listeners are notified if either one differs. Example:
     * stored (true, true) and incoming (false, true) store and report (false, true).
     */
    private void processSelfRoleChanged(boolean isChairMan, boolean hasChairMan)
    {
        if(mConfService == null)
        {
            return;
        }
        if(mConfService.isChairMan() != isChairMan ||  mConfService.isHasChairMan() != hasChairMan)
        {
            mConfService.setChairMan(isChairMan);
            mConfService.setHasChairMan(hasChairMan);
            ConfListenerManager.getInstance().notifySelfRoleChanged(isChairMan, hasChairMan);
        }
    }

    /**
     * Updates when the count changes, or when it stays at 1 and the single name differs. Example:
     * 2 to 2 with a different name does nothing; 1 "A" to 1 "B" updates. A null name with an
     * unchanged count of 1 does nothing.
     */
    private void processHandsUpChanged(int handsUpCount, String handsUpParticipant)
    {
        if(mConfService != null)
        {
            boolean needUpdateHandsUpParticipant = mConfService.getHandsUpCount() != handsUpCount || (handsUpCount == 1 && handsUpParticipant != null&& !handsUpParticipant.equals(mConfService.getHandsUpParticipant()));
            if(!needUpdateHandsUpParticipant)
            {
                return;
            }
            mConfService.setHandsUpParticipant(handsUpParticipant);
            mConfService.setHandsUpCount(handsUpCount);
            ConfListenerManager.getInstance().notifyHandsUpChanged(handsUpCount, handsUpParticipant);
        }
    }
    /**
     * The SVC flag is stored as 1 or 0 in the video conference type. Turning it on initialises the
     * multi-stream surfaces before listeners are told; turning it off only notifies. It is called
     * after a connect and on every conference info notification.
     */
    private void changeIsSvcConf(final boolean isSvcConf)
    {
        HCLog.i(TAG, " changeIsSvcConf isSvc: " + isSvcConf);
        if(mConfService == null)
        {
            HCLog.e(TAG, " changeIsSvcConf mConfService is null ");
            return;
        }
        if((isSvcConf?1:0) == mConfService.getVideoConfType())
        {
            HCLog.i(TAG, " conf type is same ");
            return;
        }
        mConfService.setVideoConfType(isSvcConf?1:0);
        if(isSvcConf)
        {
            RenderManager.getIns().initMultiConfSurfaceViewAndHandle(Utils.getApp());
        }
        ConfListenerManager.getInstance().notifySvcConfChanged(isSvcConf);
    }

    /**
     * Audio in-call mode is set for CONF_INCOMING, CONF_START and CONF_CONNECTED and cleared for
     * CONF_IDLE. CONF_RECALL leaves audio unchanged and marks self mute as
     * CONF_MUTE_STATE_UNKNOWN.
     */
    private void changeConfStatus(final int status)
    {
        // Without a service nothing happens, not even the audio mode switch. Paths that end a
        // conference must therefore call this before nulling mConfService, or CONF_IDLE never
        // reaches the audio manager or listeners.
        if(mConfService == null)
        {
            return;
        }
        HCLog.i(TAG, " changeConfStatus status: " + status);
        // The audio and mute side effects run on every call, even when the status is unchanged;
        // only the listener notification below depends on a change.
        if(status == ConfConstants.CONF_STATUS.CONF_START||status == ConfConstants.CONF_STATUS.CONF_INCOMING||status == ConfConstants.CONF_STATUS.CONF_CONNECTED)
        {
            HWAudioManager.getInstance().setInCall(true);
        }
        else if(status == ConfConstants.CONF_STATUS.CONF_IDLE)
        {
            HWAudioManager.getInstance().setInCall(false);
        }
        if(status == ConfConstants.CONF_STATUS.CONF_RECALL)
        {
            mConfService.setSelfMute(ConfConstants.CONF_MUTE_STATE.CONF_MUTE_STATE_UNKNOWN);
        }

        if(mConfService.getConfStatus() != status)
        {
            mConfService.setConfStatus(status);
            ConfListenerManager.getInstance().notifyConfStatusChanged(status);
        }
    }

    /**
     * Registers this instance with the TupConfSDKManager singleton, so SDK results are routed
     * here.
     */
    private void initialize()
    {
        HCLog.i(TAG, " initialize ");
        TupConfSDKManager.getInstance().setConfCallback(this);
    }

    @Override
    public void addListener(ConfListener listener)
    {
        // Listeners are kept in the ConfListenerManager singleton, not in this instance.
        ConfListenerManager.getInstance().addListener(listener);
    }

    @Override
    public void removeListener(ConfListener listener)
    {
        ConfListenerManager.getInstance().removeListener(listener);
    }

    @Override
    public boolean isConfExist()
    {
        // True from the moment a join or create starts, so it does not mean the conference is
        // connected; use isConfConnected for that.
        return mConfService != null;
    }

    @Override
    public boolean isSvcConf()
    {
        // SVC is recorded as video conference type 1 by changeIsSvcConf.
        return mConfService != null && mConfService.getVideoConfType() == 1;
    }

    @Override
    public String getGroupUri()
    {
        if(mConfService != null)
        {
            return mConfService.getGroupUri();
        }
        // Returns an empty string when there is no conference.
        return "";
    }

    @Override
    public boolean isChairMan()
    {
        if(mConfService != null)
        {
            return mConfService.isChairMan();
        }
        return false;
    }

    @Override
    public boolean isHandsUp()
    {
        if(mConfService != null)
        {
            return mConfService.isHandsUp();
        }
        return false;
    }

    @Override
    public boolean hasChairMan()
    {
        if(mConfService != null)
        {
            return mConfService.isHasChairMan();
        }
        return false;
    }

    /**
     * Tests bits 4 and 2 of the media type. The code uses 18 for video and 17 for audio: 18 = 16 +
     * 2 has bit 2 set and is video, while 17 = 16 + 1 has neither bit and is not.
     */
    @Override
    public boolean isVideoConf()
    {
        if(mConfService != null)
        {
            int mediaType = mConfService.getMediaType();
            return (mediaType & 4) != 0 || (mediaType & 2) != 0;
        }
        return false;
    }

    @Override
    public boolean isConfConnected()
    {
        return mConfService != null && mConfService.getConfStatus() == ConfConstants.CONF_STATUS.CONF_CONNECTED;
    }

    @Override
    public boolean isConfInComing()
    {
        return mConfService != null && mConfService.getConfStatus() == ConfConstants.CONF_STATUS.CONF_INCOMING;
    }

    @Override
    public int getConfStatus()
    {
        if(mConfService != null)
        {
            return mConfService.getConfStatus();
        }
        // Without a conference the status reads as CONF_IDLE.
        return ConfConstants.CONF_STATUS.CONF_IDLE;
    }

    /**
     * Fails with -1 when any conference service already exists. The service and the callback are
     * set up before the SDK call so the asynchronous result can find both. A non-zero return
     * undoes both; a zero return moves to CONF_START and remembers the conference id for
     * onJoinConfResult.
     */
    @Override
    public void joinConfById(HwmJoinConfByIdParam joinConfByIdParam, HwmCallback<JoinConfReturnParam> hwmCallback)
    {
        if(joinConfByIdParam == null || hwmCallback == null)
        {
            HCLog.e(TAG, "joinConfById hwmJoinConfByIdParam or hwmCallback is null ");
            return;
        }

        if(mConfService != null)
        {
            hwmCallback.onFailed(-1, "");
            return;
        }
        mConfService = new ConfService();
        putCallbacks("HWMCONF_API_JOIN_CONF_BY_ID", hwmCallback);
        final int result = mConfService.joinConfById(joinConfByIdParam);
        if (result != 0)
        {
            hwmCallback.onFailed(result, "");
            removeCallbacks("HWMCONF_API_JOIN_CONF_BY_ID");
            mConfService = null;
        }
        else
        {
            changeConfStatus(ConfConstants.CONF_STATUS.CONF_START);
            confId = joinConfByIdParam.getConfId();
        }
    }

    @Override
    public void joinConfOneKey(HwmOneKeyEnterConfParamEx param, HwmCallback<JoinConfReturnParam> hwmCallback) {
        if(param == null || hwmCallback == null)
        {
            return;
        }
        HCLog.i(TAG, " enter joinConfOneKey confId: " + StringUtil.formatString(param.getConfId()));
        // A one-key join is allowed while recalling (CONF_RECALL). In that case the existing
        // service is reused instead of being replaced.
        if(mConfService != null && mConfService.getConfStatus() != ConfConstants.CONF_STATUS.CONF_RECALL)
        {
            hwmCallback.onFailed(-1, "");
            return;
        }
        if(mConfService == null)
        {
            mConfService = new ConfService();
        }

        // Sets the media type before the join so status and video checks see the right mode at
        // once: 18 for video, 17 for audio.
        mConfService.setMediaType(param.getIsVideoConf() == 1?18:17);
        putCallbacks("HWMCONF_API_JOIN_CONF_ONE_KEY",hwmCallback);
        int result = mConfService.joinConfOneKey(param);
        // On a non-zero return the service is discarded, including one reused from a recall.
        if(result != 0)
        {
            hwmCallback.onFailed(result, "");
            removeCallbacks("HWMCONF_API_JOIN_CONF_ONE_KEY");
            mConfService = null;
        }
        else
        {
            changeConfStatus(ConfConstants.CONF_STATUS.CONF_START);
        }
    }

    /**
     * Refuses with -1 while a conference exists. The result arrives in onCreateConfResult, which
     * builds the ConfInfo returned to the caller.
     */
    @Override
    public void createConf(HwmCreateConfInfo value, HwmCallback<ConfInfo> callback) {
        if(callback == null || value == null)
        {
            return;
        }
        if(mConfService != null)
        {
            callback.onFailed(-1, "");
            return;
        }
        putCallbacks("HWMCONF_API_CREATE_CONF", callback);
        mConfService = new ConfService();
        // The caller's media type is stored before the request so isVideoConf is right during
        // setup.
        mConfService.setMediaType(value.getMediaType());
        int result = mConfService.createConf(value);
        if (result != 0) {
            callback.onFailed(result, "");
            removeCallbacks("HWMCONF_API_CREATE_CONF");
            mConfService = null;
        }
        else
        {
            changeConfStatus(ConfConstants.CONF_STATUS.CONF_START);
        }
    }

    /**
     * Needs the service created by onConfIncoming; without one the callback is not invoked.
     * Success is reported at once with mic and camera states from the device state, and a null
     * device state reports both from false.
     */
    @Override
    public void acceptConf(boolean isVideo, HwmDeviceState hwmDeviceState, HwmCallback<ConfJoinResult> callback) {
        if(callback == null)
        {
            return;
        }
        HCLog.i(TAG, " enter acceptConf isVideo: " + isVideo);
        if(mConfService  != null)
        {
            // Media type 18 for video and 17 for audio, the same encoding the join paths use.
            mConfService.setMediaType(isVideo ?18:17);
            int result = mConfService.acceptConf(isVideo?1:0, hwmDeviceState);
            if(result == 0)
            {
                callback.onSuccess(new ConfJoinResult(
                    SwitchState.valueOf(hwmDeviceState != null && hwmDeviceState.GetIsOpenMic() == 1),
                    SwitchState.valueOf(hwmDeviceState != null && hwmDeviceState.GetIsOpenCam() == 1)));
            }
            else
            {
                callback.onFailed(result, "");
            }
        }

    }

    /**
     * The SDK return code is reported synchronously. The conference is then set to idle and
     * dropped whatever the result, so a failed reject still clears the incoming call.
     */
    @Override
    public void rejectConf(HwmCallback<Integer> callback) {
        if(callback == null)
        {
            return;
        }
        if(mConfService != null)
        {
            int result = mConfService.rejectConf();
            if(result == 0)
            {
                callback.onSuccess(0);
            }
            else
            {
                callback.onFailed(result, "");
            }
            changeConfStatus(ConfConstants.CONF_STATUS.CONF_IDLE);
            mConfService = null;
        }
    }

    /**
     * Books through a throwaway ConfService, so it does not need or touch the current conference.
     * The result arrives in onBookConfResult, which fetches the details before answering.
     */
    @Override
    public void bookConf(BookConfParamEx model, HwmCallback<ConfInfo> hwmCallback)
    {
        if(model == null || hwmCallback == null)
        {
            HCLog.e(TAG, " bookConf error bookConfModel or hwmCallback is null ");
            return;
        }
        HCLog.i(TAG, " book conf ");

        HwmBookConfInfo hwmBookConfInfo = BookConfParamEx.transform(model);
        putCallbacks("HWMCONF_API_BOOK_CONF", hwmCallback);
        ConfService service = new ConfService();
        int result = service.bookConf(hwmBookConfInfo);
        if(result != 0)
        {
            hwmCallback.onFailed(result, "");
            removeCallbacks("HWMCONF_API_BOOK_CONF");
        }
    }

    @Override
    public List<HwmParticipantInfo> getOnlineParticipants()
    {
        // Returns null when there is no conference, unlike getAllParticipants, which returns an
        // empty list.
        if(mConfService != null)
        {
            return mConfService.getOnlineParticipants();
        }
        return null;
    }

    @Override
    public List<HwmParticipantInfo> getAllParticipants()
    {
        if(mConfService != null)
        {
            return mConfService.getAllParticipants();
        }
        // Collections.emptyList is immutable; callers must not add to the default value.
        return Collections.emptyList();
    }

    @Override
    public List<HwmAudienceInfo> getAudienceList()
    {
        if(mConfService != null)
        {
            return mConfService.getAudienceList();
        }
        return Collections.emptyList();
    }

    @Override
    public List<HwmSpeakerInfo> getSpeakers()
    {
        if(mConfService != null)
        {
            return mConfService.getSpeakers();
        }
        return Collections.emptyList();
    }

    @Override
    public ConfInfo getConfInfo()
    {
        if(mConfService != null)
        {
            return mConfService.getConfInfo();
        }
        return null;
    }

    @Override
    public String getSelfNumber()
    {
        if(mConfService != null)
        {
            return mConfService.getSelfNumber();
        }
        return "";
    }

    @Override
    public int getSelfUserId()
    {
        if(mConfService != null)
        {
            return mConfService.getSelfUserId();
        }
        return 0;
    }

    @Override
    public String getSelfParticipantId()
    {
        if(mConfService != null)
        {
            return mConfService.getSelfParticipantId();
        }
        return "";
    }

    @Override
    public int getBroadcastUserId() {
        if(mConfService != null)
        {
            return mConfService.getBroadcastUserId();
        }
        return 0;
    }

    @Override
    public boolean isMessageMute()
    {
        // Forbidden-chat state 1 means messages are muted.
        return mConfService  != null && mConfService.getMessageMuteState() == 1;
    }

    @Override
    public long getConfImGroupId()
    {
        if(mConfService != null)
        {
            return mConfService.getConfImGroupId();
        }
        return 0;
    }

    @Override
    public ConfType getConfType()
    {
        if(mConfService != null && mConfService.getConfInfo() != null)
        {
            return mConfService.getConfInfo().getConfType();
        }
        // Defaults to NORMAL when there is no conference or no ConfInfo.
        return ConfType.NORMAL;
    }

    @Override
    public ConfRole getConfRole()
    {
        if(mConfService != null)
        {
            return mConfService.getConfRole();
        }
        // Defaults to ATTENDEE when there is no conference.
        return ConfRole.ATTENDEE;
    }

    @Override
    public int getAudienceCount()
    {
        if(mConfService != null)
        {
            return mConfService.getAudienceCount();
        }
        return 0;
    }

    @Override
    public boolean isAllowSpeak()
    {
        if(mConfService != null)
        {
            return mConfService.isAllowSpeak();
        }
        return false;
    }

    @Override
    public boolean isAllowAudienceJoin()
    {
        if(mConfService != null)
        {
            return mConfService.isAllowAudienceJoin();
        }
        return false;
    }

    @Override
    public boolean isConfPaused()
    {
        if(mConfService != null)
        {
            return mConfService.isConfPaused();
        }
        return false;
    }

    @Override
    public String getWaitingRoomUri()
    {
        if(mConfService != null)
        {
            return mConfService.getWaitingRoomUri();
        }
        return "";
    }

    @Override
    public boolean isSupportWaterMark()
    {
        if(mConfService != null)
        {
            return mConfService.isSupportWaterMark();
        }
        return false;
    }

    @Override
    public HwmVmrInfo getVmrInfo()
    {
        // Does not depend on a current conference; the last VMR info is returned even after the
        // conference ends.
        return mHwmVmrInfo;
    }

    @Override
    public boolean isAllMute()
    {
        if(mConfService != null)
        {
            return mConfService.isAllMute();
        }
        return false;
    }

    @Override
    public boolean isAllowUnMute()
    {
        if(mConfService != null)
        {
            return mConfService.isAllowUnMute();
        }
        return false;
    }

    @Override
    public boolean isSelfConfMute()
    {
        // CONF_MUTE_STATE_UNKNOWN, set during recall, reads as not muted here.
        return mConfService != null && mConfService.getSelfMuteState() == ConfConstants.CONF_MUTE_STATE.CONF_MUTE_STATE_MUTE;
    }

    @Override
    public long getConfStartTime() {
        if(mConfService != null)
        {
            // The start time is set in handleConfConnected when the conference connects; 0 without
            // a conference.
            return mConfService.getStartTime();
        }
        return 0;
    }
    @Override
    public boolean isBroadcast()
    {
        if(mConfService != null)
        {
            return mConfService.isBroadcast();
        }
        return false;
    }

    @Override
    public boolean isHasRecordPermission()
    {
        if(mConfService != null)
        {
            return mConfService.isHasRecordPermission();
        }
        return false;
    }

    @Override
    public int getOnlineVideoParticipantCount()
    {
        if(mConfService != null)
        {
            return mConfService.getOnlineVideoParticipantsCount();
        }
        return 0;
    }
    @Override
    public int getOnlineAttendeeCount()
    {
        if(mConfService != null)
        {
            return mConfService.getOnlineParticipantsCount();
        }
        return 0;
    }

    @Override
    public String getHandsUpParticipant()
    {
        if(mConfService != null)
        {
            return mConfService.getHandsUpParticipant();
        }
        return null;
    }

    @Override
    public int getHandsUpCount()
    {
        if(mConfService != null)
        {
            return mConfService.getHandsUpCount();
        }
        return 0;
    }

    @Override
    public List<ConfBaseInfo> getConfList()
    {
        // Returns the live shared list, not a copy.
        return mConfList;
    }

    @Override
    public int getLeaveMode() {
        // Returns -1 until a leave has happened since the last connect.
        return leaveMode;
    }

    @Override
    public void chooseVideoPageForWatch(int startIndex, int endIndex, int pageIndex, int pageSize, int type)
    {
        // Passes the page window straight to the service; it does nothing without a conference.
        if(mConfService != null)
        {
            mConfService.multiStreamPageInfoChangeNotify(startIndex, endIndex, pageIndex, pageSize, type);
        }
    }


    /**
     * Fails with -1 for an empty id. Otherwise it requests page 1 with a page size of 100 and an
     * empty sub-conference id, and parks the callback for onGetConfDetailResult. onBookConfResult
     * also goes through here, so the two share the one detail slot.
     */
    @Override
    public void getConfDetail(String confId, HwmCallback<ConfDetailModel> hwmCallback)
    {
        if(hwmCallback == null)
        {
            return;
        }
        if(TextUtils.isEmpty(confId))
        {
            HCLog.e(TAG, "getConfDetail confId is null ");
            hwmCallback.onFailed(-1,"");
            return;
        }
        HCLog.i(TAG, " getConfDetail confId: " + StringUtil.formatString(confId));
        HwmGetConfInfoParam hwmGetConfInfoParam = new HwmGetConfInfoParam();
        hwmGetConfInfoParam.setConfId(confId);
        hwmGetConfInfoParam.setPageIndex(1);
        int pageSize = 100;
        hwmGetConfInfoParam.setPageSize(pageSize);
        hwmGetConfInfoParam.setSubConfId("");
        putCallbacks("HWMCONF_API_GET_CONF_DETAIL_BY_ID", hwmCallback);
        int result = TupConfSDKManager.getInstance().getConfDetail(hwmGetConfInfoParam);
        if(result != 0)
        {
            hwmCallback.onFailed(result,"");
            removeCallbacks("HWMCONF_API_GET_CONF_DETAIL_BY_ID");
        }
    }

    /**
     * Local teardown only: stops screen sharing, leaves the data conference and clears call video.
     * It does not change the status or drop the service; callers do that afterwards.
     */
    private void handleLeaveOrEndConf()
    {
        ScreenShareManager.getInstance().stopShareScreen(0, false);
        DataConfManager.getIns().setDataConfJoined(false);
        DataConfManager.getIns().leaveDataConference();
        RenderManager.getIns().clearCallVideo();
    }

    /**
     * Media teardown runs first, even when the end then fails. It fails with -2 when there is no
     * service, and with -3 when the status is already idle, in which case the service is also
     * dropped.
     */
    @Override
    public void endConf(HwmCallback<Integer> callback)
    {
        if(callback == null)
        {
            return;
        }
        HCLog.i(TAG, " endConf ");
        handleLeaveOrEndConf();
        if(mConfService == null)
        {
            callback.onFailed(-2, "");
            return;
        }
        if(mConfService.getConfStatus() == ConfConstants.CONF_STATUS.CONF_IDLE)
        {
            mConfService = null;
            callback.onFailed(-3, "");
            return;
        }
        int result = mConfService.endConf();
        // On a zero return the status goes idle at once, but the service is kept until
        // onConfEndedResult answers the parked END_CONF callback and drops it.
        if(result == 0)
        {
            putCallbacks("HWMCONF_API_END_CONF", callback);
            changeConfStatus(ConfConstants.CONF_STATUS.CONF_IDLE);
        }
        else
        {
            callback.onFailed(result,"");
            changeConfStatus(ConfConstants.CONF_STATUS.CONF_IDLE);
            mConfService = null;
        }
    }

    /**
     * The callback is answered synchronously from the leave return code. onConfEndedResult is then
     * called directly with that code, so listeners and any pending end-conference callback hear
     * the end just as they would for an SDK-reported end.
     */
    @Override
    public void leaveConf(int leaveMode, HwmCallback<Integer> callback)
    {
        HCLog.i(TAG, " leaveConf ");
        if(callback == null)
        {
            return;
        }
        handleLeaveOrEndConf();
        if(mConfService == null)
        {
            callback.onFailed(-1,"");
            return;
        }
        // doLeaveConf records the mode in the field, which this parameter shadows, so getLeaveMode
        // reflects it.
        int result = doLeaveConf(leaveMode);
        if(result == 0)
        {
            callback.onSuccess(0);
        }
        else
        {
            callback.onFailed(result,"");
        }
        onConfEndedResult(result);
        changeConfStatus(ConfConstants.CONF_STATUS.CONF_IDLE);
        mConfService = null;
    }

    /**
     * Does not need a current conference; the outcome arrives in onCancelConfResult.
     */
    @Override
    public void cancelConf(String confId, HwmCallback<Integer> callback)
    {
        if(callback == null)
        {
            return;
        }
        if(TextUtils.isEmpty(confId))
        {
            HCLog.e(TAG, "cancelConf confId is null ");
            callback.onFailed(-1,"");
            return;
        }
        HCLog.i(TAG, " cancelConf confId: " + StringUtil.formatString(confId));
        putCallbacks("HWMCONF_API_CANCEL_CONF", callback);
        int result = TupConfSDKManager.getInstance().cancelConf(confId);
        if(result != 0)
        {
            callback.onFailed(result,"");
            removeCallbacks("HWMCONF_API_CANCEL_CONF");
        }

    }

    /**
     * The outcome arrives in onMuteConfResult, which passes the SDK's isMute to onSuccess.
     */
    @Override
    public void muteConf(boolean isMute, boolean isMuteAllAttendee, HwmCallback<Boolean> callback)
    {
        if(callback == null)
        {
            return;
        }
        if(mConfService == null)
        {
            callback.onFailed(-1, "");
            return;
        }
        putCallbacks("HWMCONF_API_MUTE_CONF", callback);
        final int result = mConfService.muteConf(isMute, isMuteAllAttendee);
        if(result != 0)
        {
            callback.onFailed(result, "");
            removeCallbacks("HWMCONF_API_MUTE_CONF");
        }
    }

    /**
     * The password is passed through unchanged; onRequestChairmanResult answers with 0 on success.
     */
    @Override
    public void requestChairman(String pwd, HwmCallback<Integer> callback)
    {
        if(callback == null)
        {
            return;
        }
        HCLog.i(TAG, " requestChairman ");
        if(mConfService == null )
        {
            callback.onFailed(-1, "");
            return;
        }
        putCallbacks("HWMCONF_API_REQUEST_CHAIRMAN", callback);
        int result = mConfService.requestChairman(pwd);
        if(result != 0)
        {
            callback.onFailed(result, "");
            removeCallbacks("HWMCONF_API_REQUEST_CHAIRMAN");
        }
    }

    /**
     * The outcome arrives in onReleaseChairmanResult.
     */
    @Override
    public void releaseChairman(HwmCallback<Integer> callback)
    {
        HCLog.i(TAG, " releaseChairman ");
        if(callback == null)
        {
            return;
        }
        if(mConfService == null )
        {
            callback.onFailed(-1, "");
            return;
        }
        putCallbacks("HWMCONF_API_RELEASE_CHAIRMAN", callback);
        int result = mConfService.releaseChairman();
        if(result != 0)
        {
            callback.onFailed(result,"");
            removeCallbacks("HWMCONF_API_RELEASE_CHAIRMAN");
        }
    }

    /**
     * Unlike most requests, the callback is parked only after the SDK accepts, so a non-zero
     * return never leaves a stale entry. onTransferChairmanResult answers it.
     */
    @Override
    public void transferChairman(int userId, HwmCallback<Integer> callback)
    {
        HCLog.i(TAG, " transferChairman"+userId);
        if(callback == null)
        {
            return;
        }
        if(mConfService == null )
        {
            callback.onFailed(-1, "");
            return;
        }
        int result = mConfService.transferChairman(userId);
        if(result != 0)
        {
            callback.onFailed(result,"");
        }
        else
        {
            putCallbacks("HWMCONF_API_TRANSFER_CHAIRMAN", callback);
        }
    }

    /**
     * userId selects whose hand is raised or lowered; onHandsUpResult answers with null on
     * success.
     */
    @Override
    public void raiseHand(final int userId, boolean isRaiseHand, HwmCallback<Void> callback)
    {
        HCLog.i(TAG, " raiseHand "+userId + " isRaise: " + isRaiseHand);
        if(callback == null)
        {
            return;
        }
        if(mConfService == null )
        {
            callback.onFailed(-1, "");
            return;
        }
        putCallbacks("HWMCONF_API_RAISE_HANDS_UP", callback);
        int result = mConfService.raiseHandsUp( userId,  isRaiseHand);
        if(result != 0)
        {
            callback.onFailed(result,"");
            removeCallbacks("HWMCONF_API_RAISE_HANDS_UP");
        }
    }

    /**
     * Answered synchronously from the return code with the requested flag; the callback is not
     * parked.
     */
    @Override
    public void broadcastAttendee(final int userId, boolean isBroadcast, HwmCallback<Boolean> callback)
    {
        HCLog.i(TAG, " broadcastAttendee "+userId + " isBroadcast: " + isBroadcast);
        if(callback == null)
        {
            return;
        }
        if(mConfService == null)
        {
            callback.onFailed(-1, "");
            return;
        }
        int result = mConfService.broadcastAttendee(userId, isBroadcast);
        if(result != 0)
        {
            callback.onFailed(result,"");
        }
        else
        {
            callback.onSuccess(isBroadcast);
        }
    }

    /**
     * onMuteAttendeeResult answers with 0 on success.
     */
    @Override
    public void muteAttendee(int userId, boolean isMute, HwmCallback<Integer> callback)
    {
        HCLog.i(TAG, " muteAttendee "+userId + " isMute: " + isMute);
        if(callback == null)
        {
            return;
        }
        if(mConfService == null)
        {
            callback.onFailed(-1, "");
            return;
        }
        putCallbacks("HWMCONF_API_MUTE_ATTENDEE", callback);
        int result = mConfService.muteAttendee(userId, isMute);
        if(result != 0)
        {
            callback.onFailed(result, "");
            removeCallbacks("HWMCONF_API_MUTE_ATTENDEE");
        }
    }

    /**
     * onRenameSiteNotify answers this request.
     */
    @Override
    public void changeAttendeeNickName(String nickName, HwmCallback<Integer> callback)
    {
        HCLog.i(TAG, " changeAttendeeNickName ");
        if(callback == null)
        {
            return;
        }
        if(mConfService == null)
        {
            callback.onFailed(-1, "");
            return;
        }
        putCallbacks("HWMCONF_API_CHANGE_ATTENDEE_NICK_NAME", callback);
        int result = mConfService.changeAttendeeNickName(nickName);
        if(result != 0)
        {
            callback.onFailed(result, "");
            removeCallbacks("HWMCONF_API_CHANGE_ATTENDEE_NICK_NAME");
        }
    }

    /**
     * onHangUpAttendeeResult answers this request.
     */
    @Override
    public void hangupAttendee(int userId, HwmCallback<Integer> callback)
    {
        HCLog.i(TAG, " hangupAttendee "+userId);
        if(callback == null)
        {
            return;
        }
        if(mConfService == null)
        {
            callback.onFailed(-1, "");
            return;
        }
        putCallbacks("HWMCONF_API_HANGUP_ATTENDEE", callback);
        int result = mConfService.hangupAttendee(userId);
        if(result != 0)
        {
            callback.onFailed(result,"");
            removeCallbacks("HWMCONF_API_HANGUP_ATTENDEE");
        }
    }

    /**
     * Answered synchronously from the return code. The callback is parked and then removed within
     * this same call.
     */
    @Override
    public void recallAttendee(String attendeeNum, HwmCallback<Integer> callback)
    {
        if(callback == null)
        {
            return;
        }
        HCLog.i(TAG, " recallAttendee attendeeNum: " + StringUtil.formatString(attendeeNum));
        if(mConfService == null)
        {
            callback.onFailed(-1,"");
            return;
        }
        putCallbacks("HWMCONF_API_CALL_ATTENDEE", callback);
        int result = mConfService.recallAttendee(attendeeNum);
        if(result != 0)
        {
            callback.onFailed(result,"");
        }
        else
        {
            callback.onSuccess(0);
        }
        removeCallbacks("HWMCONF_API_CALL_ATTENDEE");
    }

    /**
     * onAddAttendeeResult answers this request. On a synchronous failure the slot is freed before
     * the caller is told.
     */
    @Override
    public void addAttendee(HwmAddAttendeeInfo hwmAddAttendeeInfo, HwmCallback<Integer> callback)
    {
        if(hwmAddAttendeeInfo == null || callback == null)
        {
            return;
        }
        if(mConfService == null)
        {
            callback.onFailed(-1,"");
            return;
        }
        putCallbacks("HWMCONF_API_ADD_ATTENDEE", callback);
        int result = mConfService.addAttendee(hwmAddAttendeeInfo);
        if(result != 0)
        {
            removeCallbacks("HWMCONF_API_ADD_ATTENDEE");
            callback.onFailed(result,"");
        }
    }

    /**
     * onModifyUnmuteNotify answers this request.
     */
    @Override
    public void allowAttendeeUnMute(boolean isAllow, HwmCallback<Integer> callback)
    {
        HCLog.i(TAG, " allowAttendeeUnMute isAllow: " + isAllow);
        if(callback == null)
        {
            return;
        }
        if(mConfService == null )
        {
            callback.onFailed(-1,"");
            return;
        }
        putCallbacks("HWMCONF_API_ALLOW_ATTENDEE_UNMUTE", callback);
        int result = mConfService.allowAttendeeUnmute(isAllow);
        if(result != 0)
        {
            callback.onFailed(result,"");
            removeCallbacks("HWMCONF_API_ALLOW_ATTENDEE_UNMUTE");
        }
    }

    /**
     * Answered synchronously: 0 on success, or the SDK code on failure.
     */
    @Override
    public void recordControl(boolean isRecording, HwmCallback<Integer> callback)
    {
        HCLog.i(TAG, " recordControl isStart: " + isRecording);
        if(callback == null)
        {
            return;
        }
        if(mConfService == null)
        {
            callback.onFailed(-1,"");
            return;
        }
        int result = mConfService.recordControl(isRecording);
        if(result != 0)
        {
            callback.onFailed(result,"");
        }
        else
        {
            callback.onSuccess(0);
        }
    }

    /**
     * Sets the nickname in the SDK and prepares call video before joining; a non-zero return
     * undoes the video, the callback and the service. The asynchronous outcome comes through the
     * anonymous success, failure, need-password or enter-with-id notifications, which check this
     * key first.
     */
    @Override
    public void anonymousJoinConf(HwmAnonymousConfInfo anonymousConfInfo, HwmCallback<JoinConfReturnParam> hwmCallback)
    {
        HCLog.i(TAG, " anonymousJoinConf ");
        if(anonymousConfInfo == null || hwmCallback == null)
        {
            return;
        }
        if (mConfService != null)
        {
            HCLog.w(TAG," anonymousJoinConf callService is not null ");
            hwmCallback.onFailed(-1, "");
            return;
        }
        TupConfSDKManager.getInstance().setSelfInfo(anonymousConfInfo.getNickName());
        RenderManager.getIns().initCallVideo(Utils.getApp());
        putCallbacks("HWMCONF_API_ANONYMOUS_JOIN_CONF", hwmCallback);
        mConfService = new ConfService();
        final int result = mConfService.anonymousJoinConf(anonymousConfInfo);
        if (result != 0)
        {
            hwmCallback.onFailed(result, "");
            RenderManager.getIns().clearCallVideo();
            removeCallbacks("HWMCONF_API_ANONYMOUS_JOIN_CONF");
            mConfService = null;
        }
        else
        {
            changeConfStatus(ConfConstants.CONF_STATUS.CONF_START);
        }
    }

    @Override
    public void linkJoinConf(HwmLinkConfInfo confInfo, HwmCallback<JoinConfReturnParam> hwmCallback)
    {
        HCLog.i(TAG, " linkJoinConf ");
        if(confInfo == null || hwmCallback == null)
        {
            return;
        }
        if (mConfService != null)
        {
            hwmCallback.onFailed(-1, "");
            return;
        }
        // Without a nickname, the local Bluetooth adapter name is used; on a device without an
        // adapter the SDK self info is left as it was.
        if(!TextUtils.isEmpty(confInfo.getNickName()))
        {
            TupConfSDKManager.getInstance().setSelfInfo(confInfo.getNickName());
        }
        else
        {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if(adapter != null)
            {
                TupConfSDKManager.getInstance().setSelfInfo(adapter.getName());
            }
        }
        RenderManager.getIns().initCallVideo(Utils.getApp());
        putCallbacks("HWMCONF_API_LINK_JOIN_CONF", hwmCallback);
        mConfService = new ConfService();
        final int result = mConfService.linkToConf(confInfo);
        if (result != 0)
        {
            hwmCallback.onFailed(result, "");
            RenderManager.getIns().clearCallVideo();
            removeCallbacks("HWMCONF_API_LINK_JOIN_CONF");
            mConfService = null;
        }
        else
        {
            changeConfStatus(ConfConstants.CONF_STATUS.CONF_START);
        }
    }


    /**
     * Uses the same callback key as linkJoinConf, so only one link join can be pending at a time.
     * Unlike linkJoinConf, it has no Bluetooth name fallback.
     */
    @Override
    public void joinConfByLink(HwmLinkConfInfo confInfo, HwmCallback<JoinConfReturnParam> hwmCallback)
    {
        HCLog.i(TAG, " joinConfByLink ");
        if(confInfo == null || hwmCallback == null)
        {
            return;
        }
        if (mConfService != null)
        {
            hwmCallback.onFailed(-1, "");
            return;
        }
        if(!TextUtils.isEmpty(confInfo.getNickName()))
        {
            TupConfSDKManager.getInstance().setSelfInfo(confInfo.getNickName());
        }
        RenderManager.getIns().initCallVideo(Utils.getApp());
        putCallbacks("HWMCONF_API_LINK_JOIN_CONF", hwmCallback);
        mConfService = new ConfService();
        final int result = mConfService.joinConfByLink(confInfo);
        if (result != 0)
        {
            hwmCallback.onFailed(result, "");
            RenderManager.getIns().clearCallVideo();
            removeCallbacks("HWMCONF_API_LINK_JOIN_CONF");
            mConfService = null;
        }
        else
        {
            changeConfStatus(ConfConstants.CONF_STATUS.CONF_START);
        }
    }

    /**
     * Does not need a conference; onChangeVmrResult answers with 0 on success.
     */
    @Override
    public void changeVmrInfo(HwmChangeVmrInfo hwmChangeVmrInfo, HwmCallback<Integer> callback) {
        if(callback == null) {
            return;
        }
        HCLog.i(TAG, "Enter ChangeVmrInfoParam");
        putCallbacks("HWMCONF_API_CHANGE_VMR_INFO", callback);
        final int result = TupConfSDKManager.getInstance().changeVmrInfo(hwmChangeVmrInfo);
        if (result != 0) {
            callback.onFailed(result, "");
            removeCallbacks("HWMCONF_API_CHANGE_VMR_INFO");
        }
    }

    /**
     * Any non-zero result drops the conference before the callback is looked up, so the state is
     * cleaned up even when no callback is pending. On success the callback stays parked for later
     * join events, except when a password is needed.
     */
    @Override
    public void onJoinConfResult(JoinConfResult joinConfResult) {
        if(joinConfResult == null)
        {
            return;
        }
        HCLog.i(TAG, " onJoinConfResult result: " + joinConfResult.getResult());
        // Video surfaces are prepared only for a successful video join that needs no password.
        if(joinConfResult.getResult() == 0 && (!joinConfResult.isNeedPwd()) && joinConfResult.isVideoConf() )
        {
            RenderManager.getIns().initCallVideo(Utils.getApp());
        }

        // Fills a missing id from the one stored by joinConfById.
        if(StringUtil.isEmpty(joinConfResult.getConfId()) && !StringUtil.isEmpty(confId))
        {
            joinConfResult.setConfId(confId);
        }

        if (joinConfResult.getResult() != 0)
        {
            changeConfStatus(ConfConstants.CONF_STATUS.CONF_IDLE);
            mConfService = null;
        }
        if(!callBacks.containsKey("HWMCONF_API_JOIN_CONF_BY_ID"))
        {
            HCLog.e(TAG, " callBacks not containsKey HWMCONF_API_JOIN_CONF_BY_ID ");
            return;
        }
        HwmCallback hwmCallback = callBacks.get("HWMCONF_API_JOIN_CONF_BY_ID");

        if (joinConfResult.getResult() == 0)
        {
            // A password is needed: the callback is dropped without an answer, the conference is
            // discarded, and listeners receive the result so they can ask for the password.
            if(joinConfResult.isNeedPwd())
            {
                HCLog.i(TAG, " onJoinConfResult isNeedPwd: " + joinConfResult.isNeedPwd());
                removeCallbacks("HWMCONF_API_JOIN_CONF_BY_ID");
                changeConfStatus(ConfConstants.CONF_STATUS.CONF_IDLE);
                mConfService = null;
                ConfListenerManager.getInstance().notifyJoinConfNeedPwd(joinConfResult);
            }
            else
            {
                if(mConfService == null)
                {
                    // Recreates the service if an earlier path dropped it, so the successful join
                    // still has state.
                    mConfService = new ConfService();
                }
                mConfService.setMediaType(joinConfResult.isVideoConf()?18:17);

            }
        }
        else if (joinConfResult.getResult() == 127)
        {
            // Result 127: the callback is failed only when exactly two listeners are registered.
            // In every case the callback is removed, the conference discarded and listeners told
            // of the password error.
            if(ConfListenerManager.getInstance().getConfListenerList().size() == 2)
            {
                //当前调用了两个listener
                if (hwmCallback != null)
                {
                    hwmCallback.onFailed(joinConfResult.getResult(), "");
                }
            }
            removeCallbacks("HWMCONF_API_JOIN_CONF_BY_ID");
            changeConfStatus(ConfConstants.CONF_STATUS.CONF_IDLE);
            mConfService = null;
            ConfListenerManager.getInstance().notifyJoinConfPswError(joinConfResult);
        }
        else
        {
            // Other failures pass the SDK description to the caller. The conference was already
            // dropped above.
            if(hwmCallback != null)
            {
                hwmCallback.onFailed(joinConfResult.getResult(), joinConfResult.getDesc());
            }
            removeCallbacks("HWMCONF_API_JOIN_CONF_BY_ID");
        }
    }

    @Override
    public ConfServerType getConfServerType()
    {
        if(mConfService == null)
        {
            // Without a conference, MCU is reported.
            return ConfServerType.CONF_SERVER_MCU;
        }
        return mConfService.getConfServerType();
    }

    /**
     * onAllowAudienceSpeakResult answers with null on success.
     */
    @Override
    public void allowAudienceSpeak(int userId, boolean isAllow, HwmCallback<Void> callback)
    {
        HCLog.i(TAG, " allowAudienceSpeak userId: " + userId + " isAllow: " + isAllow);
        if(callback == null)
        {
            HCLog.e(TAG, " allowAudienceSpeak hwmCallback is null ");
            return;
        }
        if(mConfService == null)
        {
            callback.onFailed(-1, "");
            return;
        }
        putCallbacks("HWMCONF_API_ALLOW_AUDIENCE_SPEAK", callback);
        final int result = mConfService.allowAudienceSpeak(userId, isAllow);
        if(result != 0)
        {
            callback.onFailed(result, "");
            removeCallbacks("HWMCONF_API_ALLOW_AUDIENCE_SPEAK");
        }
    }

    /**
     * onAllowAudienceJoinResult answers with null on success.
     */
    @Override
    public void allowAudienceJoin(HwmCallback<Void> callback)
    {
        HCLog.i(TAG, " allowAudienceJoin ");
        if(callback == null)
        {
            HCLog.e(TAG, " allowAudienceJoin hwmCallback is null ");
            return;
        }
        if(mConfService == null)
        {
            callback.onFailed(-1, "");
            return;
        }
        putCallbacks("HWMCONF_API_ALLOW_AUDIENCE_JOIN", callback);
        final int result = mConfService.allowAudienceJoin();
        if(result != 0)
        {
            callback.onFailed(result, "");
            removeCallbacks("HWMCONF_API_ALLOW_AUDIENCE_JOIN");
        }
    }

    /**
     * onPauseConfResult answers with null on success.
     */
    @Override
    public void pauseConf(boolean isPause, HwmCallback<Void> callback)
    {
        HCLog.i(TAG, " pauseConf isPaused: " + isPause);
        if(callback == null)
        {
            HCLog.e(TAG, " pauseConf hwmCallback is null ");
            return;
        }
        if(mConfService == null)
        {
            callback.onFailed(-1, "");
            return;
        }
        putCallbacks("HWMCONF_API_PAUSE_CONF", callback);
        int result = mConfService.pauseConf(isPause);
        if(result != 0)
        {
            callback.onFailed(result, "");
            removeCallbacks("HWMCONF_API_PAUSE_CONF");
        }
    }

    /**
     * Answers the first pending join callback in the order by-id, one-key, link, with role, type
     * and video flag. On success the service is updated and call video prepared; on failure the
     * conference is dropped. Listeners hear of a failure only when no callback was pending, so
     * each failure is reported once.
     */
    @Override
    public void onOnekeyJoinConfResult(HwmConfOnOnekeyJoinConfNotify.Param param) {
        HCLog.i(TAG, " onOnekeyJoinConfResult result: " + param.result);
        String callBackKey = "";
        if(callBacks.containsKey("HWMCONF_API_JOIN_CONF_BY_ID")) {
            callBackKey = "HWMCONF_API_JOIN_CONF_BY_ID";
        } else if (callBacks.containsKey("HWMCONF_API_JOIN_CONF_ONE_KEY")) {
            callBackKey = "HWMCONF_API_JOIN_CONF_ONE_KEY";
        } else if (callBacks.containsKey("HWMCONF_API_LINK_JOIN_CONF")) {
            callBackKey = "HWMCONF_API_LINK_JOIN_CONF";
        } else {
            HCLog.i(TAG, " onOnekeyJoinConfResult callBackKey is empty ");
        }
        HCLog.i(TAG, " onOnekeyJoinConfResult callBackKey: " + callBackKey);

        HCLog.i(TAG, " onOnekeyJoinConfResult confRole: " + param.role +" isWebinar: " + param.isWebinar
                + " allowAudience: " + param.allowAudience + " isPause: " + param.isPause + " confServerType: " + param.confServerType);
        if(!TextUtils.isEmpty(callBackKey)) {
            HwmCallback hwmCallback = callBacks.get(callBackKey);
            if (hwmCallback != null) {
                if (param.result == 0) {
                    JoinConfReturnParam joinConfResult = new JoinConfReturnParam();
                    joinConfResult.setVideo(param.isVideoConf == 1);
                    joinConfResult.setConfRole(ConfRole.valueOf(param.role));
                    joinConfResult.setConfType(param.isWebinar == 1 ? ConfType.WEBINAR : ConfType.NORMAL);
                    hwmCallback.onSuccess(joinConfResult);
                } else {
                    hwmCallback.onFailed(param.result, "");
                }
            }
            removeCallbacks(callBackKey);
        }

        if(param.result == 0) {
            if (mConfService != null) {
                mConfService.setMediaType(param.isVideoConf == 1 ? 18 : 17);
                mConfService.getConfInfo().setConfType(param.isWebinar == 1 ? ConfType.WEBINAR : ConfType.NORMAL);
                mConfService.setAllowAudienceJoin(param.allowAudience == 1);
                mConfService.setConfPaused(param.isPause == 1);
                mConfService.setConfRole(ConfRole.valueOf(param.role));
            }
            // Call video is prepared on success even when there is no service.
            RenderManager.getIns().initCallVideo(Utils.getApp());
        }
        else {
            changeConfStatus(ConfConstants.CONF_STATUS.CONF_IDLE);
            mConfService = null;
            if (TextUtils.isEmpty(callBackKey)) {
                ConfListenerManager.getInstance().notifyJoinConfFailed(param.result, "");
            }
        }
    }

    /**
     * A zero result needs no action. A non-zero result drops the conference and fails the first
     * pending join callback in the same key order as onOnekeyJoinConfResult, or tells listeners
     * when none is pending.
     */
    @Override
    public void onGetRtcSignatureResult(int result)
    {
        HCLog.i(TAG, " onGetRtcSignatureResult result: " + result);

        if (result != 0)
        {
            changeConfStatus(ConfConstants.CONF_STATUS.CONF_IDLE);
            mConfService = null;
            String callBackKey = "";
            if(callBacks.containsKey("HWMCONF_API_JOIN_CONF_BY_ID"))
            {
                callBackKey = "HWMCONF_API_JOIN_CONF_BY_ID";
            }
            else if(callBacks.containsKey("HWMCONF_API_JOIN_CONF_ONE_KEY"))
            {
                callBackKey = "HWMCONF_API_JOIN_CONF_ONE_KEY";
            }
            else if(callBacks.containsKey("HWMCONF_API_LINK_JOIN_CONF"))
            {
                callBackKey = "HWMCONF_API_LINK_JOIN_CONF";
            }
            HCLog.i(TAG, " onGetRtcSignatureResult callBackKey: " + callBackKey);
            changeConfStatus(ConfConstants.CONF_STATUS.CONF_IDLE);
            mConfService = null;
            if(!TextUtils.isEmpty(callBackKey))
            {
                HwmCallback hwmCallback = callBacks.get(callBackKey);
                if(hwmCallback != null)
                {
                    hwmCallback.onFailed(result,"");
                }
                removeCallbacks(callBackKey);
            }
            else
            {
                ConfListenerManager.getInstance().notifyJoinConfFailed(result, "");
            }
        }
    }

    /**
     * A success creates the service if missing and prepares video; a failure drops it. The create
     * callback then gets a ConfInfo built from the result, or the error code.
     */
    @Override
    public void onCreateConfResult(HwmConfOnCreateconfResult.Param confInfo)
    {
        HCLog.i(TAG, " onCreateConfResult result: " + confInfo.result + " confId: " + confInfo.confId);
        if(confInfo.result == 0)
        {
            if(mConfService == null)
            {
                mConfService = new ConfService();
                // CONF_START is set only when the service is created here; an existing service
                // keeps the status createConf gave it.
                changeConfStatus(ConfConstants.CONF_STATUS.CONF_START);
            }
            RenderManager.getIns().initCallVideo(Utils.getApp());
        }
        else
        {
            changeConfStatus(ConfConstants.CONF_STATUS.CONF_IDLE);
            mConfService = null;
        }

        HwmCallback hwmCallback = callBacks.get("HWMCONF_API_CREATE_CONF");
        if(hwmCallback == null)
        {
            HCLog.e(TAG, " onCreateConfResult hwmCallback is null ");
            return;
        }

        if(confInfo.result == 0)
        {
            hwmCallback.onSuccess(ConfInfoTransfer.buildConfInfo(confInfo));
        }
        else
        {
            hwmCallback.onFailed(confInfo.result,"");
        }
        removeCallbacks("HWMCONF_API_CREATE_CONF");
    }

    /**
     * A successful booking with an id fetches details through getConfDetail and answers with them
     * converted to ConfInfo. A detail failure reports the booking result, not the detail error:
     * booking 0 with a detail failure of 5 calls onFailed(0, ""). A zero result with an empty id
     * also fails with 0.
     */
    @Override
    public void onBookConfResult(final int result, String confId)
    {
        HCLog.i(TAG, " onBookConfResult result: " + result);
        HwmCallback hwmCallback = callBacks.get("HWMCONF_API_BOOK_CONF");

        if(hwmCallback == null)
        {
            HCLog.e(TAG, " onBookConfResult hwmCallback is null ");
            return;
        }
        if(result == 0&& !TextUtils.isEmpty(confId))
        {
            getConfDetail(confId, new HwmCallback<ConfDetailModel>() {
                @Override
                public void onSuccess(ConfDetailModel dataValue) {
                    hwmCallback.onSuccess(ConfDetailModel.transformToConfInfo(dataValue));
                }

                @Override
                public void onFailed(int errorCode, String errorDes) {
                    hwmCallback.onFailed(result, "");
                }
            });
        }
        else
        {
            hwmCallback.onFailed(result, "");
        }
    }
    /**
     * Same flow as onBookConfResult, for the callback parked under HWMCONF_API_BOOK_CTD_CONF.
     */
    @Override
    public void onBookConfCtdResult(final int result, String confId)
    {
        HCLog.i(TAG, " onBookConfResult result: " + result);
        HwmCallback hwmCallback = callBacks.get("HWMCONF_API_BOOK_CTD_CONF");

        if(hwmCallback == null)
        {
            HCLog.e(TAG, " onBookConfResult hwmCallback is null ");
            return;
        }
        if(result == 0&& !TextUtils.isEmpty(confId))
        {
            getConfDetail(confId, new HwmCallback<ConfDetailModel>() {
                @Override
                public void onSuccess(ConfDetailModel dataValue) {
                    hwmCallback.onSuccess(ConfDetailModel.transformToConfInfo(dataValue));
                }

                @Override
                public void onFailed(int errorCode, String errorDes) {
                    hwmCallback.onFailed(result, "");
                }
            });
        }
        else
        {
            hwmCallback.onFailed(result, "");
        }
    }

    /**
     * Does nothing when already connected, so repeated connect events cause no second
     * notification. For video it first attaches the local window by the local call index with
     * clipping display. The start time is stored before the status change, so listeners reading
     * getConfStartTime see it.
     */
    private void handleConfConnected(boolean isAutoJoin)
    {
        if(mConfService == null)
        {
            HCLog.e(TAG, " handleConfConnected mConfService is null ");
            return;
        }
        if(mConfService.getConfStatus() == ConfConstants.CONF_STATUS.CONF_CONNECTED)
        {
            return;
        }
        if(mConfService.isVideo())
        {
            int localIndex = RenderManager.getIns().getLocalCallIndex();
            TupConfSDKManager.getInstance().updateVideoWindow(VideoConstants.VIDEO_WND_TYPE.LOCAL, localIndex, VideoConstants.DISPLAY_TYPE.DISPLAY_TYPE_CLIPPING);
        }

        mConfService.setStartTime(System.currentTimeMillis());
        changeConfStatus(ConfConstants.CONF_STATUS.CONF_CONNECTED);
        ConfListenerManager.getInstance().notifyConfConnected(isAutoJoin);
    }

    /**
     * Ids are overwritten as received, while subject and group URI change only when non-empty. No
     * listener is notified.
     */
    @Override
    public void onTransToConf(HwmConfInfo hwmConfInfo)
    {
        if(hwmConfInfo == null)
        {
            HCLog.e(TAG, " onTransToConf hwmConfInfo is null ");
            return;
        }
        HCLog.i(TAG, " onTransToConf confid: " + hwmConfInfo.getConfId());
        HCLog.i(TAG, " onTransToConf vmrId: " + hwmConfInfo.getVmrId());
        if(mConfService != null)
        {
            String confId = hwmConfInfo.getConfId();
            String vmrId = hwmConfInfo.getVmrId();
            mConfService.setConfId(confId);
            mConfService.setVmrConferenceId(vmrId);
            if(!TextUtils.isEmpty(hwmConfInfo.getSubject()))
            {
                mConfService.setConfSubject(hwmConfInfo.getSubject());
            }
            if(!TextUtils.isEmpty(hwmConfInfo.getGroupUri()))
            {
                mConfService.setGroupUri(hwmConfInfo.getGroupUri());
            }
        }
    }

    /**
     * Clears the last leave mode, copies media type, subject and server type (1 is RTC, anything
     * else MCU), and connects. handleConfConnected runs before changeIsSvcConf, so the connect
     * notification precedes any SVC change.
     */
    @Override
    public void onConfConnected(HwmConfConnectInfo hwmConfInfo)
    {
        if(hwmConfInfo == null)
        {
            HCLog.e(TAG, " onConfConnected hwmConfInfo is null ");
            return;
        }
        leaveMode = -1;
        HCLog.i(TAG, " onConfConnected confSubject: " + StringUtil.formatName(hwmConfInfo.getConfSubject()));
        if(mConfService != null)
        {
            mConfService.setMediaType(hwmConfInfo.getMediaType());
            if(!TextUtils.isEmpty(hwmConfInfo.getConfSubject()))
            {
                mConfService.setConfSubject(hwmConfInfo.getConfSubject());
            }
            mConfService.setConfServerType(hwmConfInfo.getConfServerType() == 1 ?
                    ConfServerType.CONF_SERVER_RTC : ConfServerType.CONF_SERVER_MCU);

            handleConfConnected(false);
            changeIsSvcConf(hwmConfInfo.getIsSvcConf() == 1);
        }
    }

    /**
     * Ids and media type are overwritten as received, while access number and subject change only
     * when non-empty. Listeners get the updated ConfInfo before the SVC flag is re-evaluated.
     */
    @Override
    public void onConfInfoNotify(HwmConfInfo hwmConfInfo)
    {
        if(hwmConfInfo == null)
        {
            HCLog.e(TAG, " hwmConfInfo is null ");
            return;
        }
        HCLog.i(TAG, " onConfInfoNotify confId: " + hwmConfInfo.getConfId());
        HCLog.i(TAG, " onConfInfoNotify vmrId: " + hwmConfInfo.getVmrId());
        if(mConfService == null)
        {
            HCLog.e(TAG, " onConfInfoNotify mConfService is null ");
            return;
        }
        String confId = hwmConfInfo.getConfId();
        String vmrId = hwmConfInfo.getVmrId();
        mConfService.setConfId(confId);
        mConfService.setVmrConferenceId(vmrId);
        if(!TextUtils.isEmpty(hwmConfInfo.getAccessNumber()))
        {
            mConfService.setConfAccessNum(hwmConfInfo.getAccessNumber());
        }
        if(!TextUtils.isEmpty(hwmConfInfo.getSubject()))
        {
            mConfService.setConfSubject(hwmConfInfo.getSubject());
        }

        mConfService.setMediaType(hwmConfInfo.getMediaType());
        ConfListenerManager.getInstance().notifyConfInfo(mConfService.getConfInfo());
        changeIsSvcConf(hwmConfInfo.getIsSvcConf() == 1);
    }

    @Override
    public void onAttendeelistUpdate(List<HwmParticipantInfo> attendeeList)
    {
        // Synchronized processing filters, sorts and stores the list, then notifies.
        processAttendeeList(attendeeList);
    }

    /**
     * The online list is stored only while a conference exists, and listeners get the service's
     * stored copy.
     */
    @Override
    public void onOnlineAttendeelistUpdate(HwmParticipantInfo mainSpeaker, List<HwmParticipantInfo> attendeeList) {
        if(mConfService != null)
        {
            mConfService.setOnlineParticipants(mainSpeaker, attendeeList);
            ConfListenerManager.getInstance().notifyVideoAttendeeListUpdate(mConfService.getOnlineParticipants());
        }
    }

    /**
     * preHandleConfDetailNotify runs first so that either consumer sees a rewritten guest link. If
     * a detail request is parked, only its callback gets the result and the current conference is
     * not updated; otherwise the result is applied as a notification about the current conference.
     */
    @Override
    public void onGetConfDetailResult(HwmConfOnGetConfInfoResult.Param hwmConfOnGetConfInfoResult) {

        HCLog.i(TAG, " onGetConfDetailResult result: " + hwmConfOnGetConfInfoResult.result);
        String callBackKey = "";
        if(callBacks.containsKey("HWMCONF_API_GET_CONF_DETAIL_BY_ID"))
        {
            callBackKey = "HWMCONF_API_GET_CONF_DETAIL_BY_ID";
        }
        else
        {
            HCLog.i(TAG, " callBackKey is empty ");
        }
        HCLog.i(TAG, " onGetConfDetailResult callBackKey: " + callBackKey);
        preHandleConfDetailNotify(hwmConfOnGetConfInfoResult);
        if(!TextUtils.isEmpty(callBackKey))
        {
            HwmCallback callback = callBacks.get(callBackKey);
            if (callback != null)
            {
                if(hwmConfOnGetConfInfoResult.result == 0)
                {
                    callback.onSuccess( ConfDetailModel.transform(hwmConfOnGetConfInfoResult.confInfoResult));
                }
                else
                {
                    callback.onFailed(hwmConfOnGetConfInfoResult.result,"");
                }
            }
            removeCallbacks(callBackKey);
        }
        else
        {
            handleConfDetailNotify(hwmConfOnGetConfInfoResult);
        }
    }

    /**
     * Runs only when a conference link handler is registered and the result is a success with list
     * info and a non-empty id. It then replaces the guest join URI with the link the handler
     * builds from the converted ConfInfo.
     */
    private void preHandleConfDetailNotify(HwmConfOnGetConfInfoResult.Param hwmConfOnGetConfInfoResult) {
        if(HWMConf.getConfLinkHandle() != null && hwmConfOnGetConfInfoResult.result == 0
                && hwmConfOnGetConfInfoResult.confInfoResult != null
                && hwmConfOnGetConfInfoResult.confInfoResult.getConfListInfo() != null)
        {
            ConfInfo confInfo = ConfInfoTransfer.buildConfInfo(hwmConfOnGetConfInfoResult.confInfoResult);
            if(confInfo != null && hwmConfOnGetConfInfoResult.result == 0
                    && hwmConfOnGetConfInfoResult.confInfoResult != null
                    && hwmConfOnGetConfInfoResult.confInfoResult.getConfListInfo() != null
                    && !TextUtils.isEmpty(hwmConfOnGetConfInfoResult.confInfoResult.getConfListInfo().getConfId()))
            {
                String link = HWMConf.getConfLinkHandle().buildConfLink(ConfInfo.newInstance (confInfo));
                hwmConfOnGetConfInfoResult.confInfoResult.getConfListInfo().setGuestJoinUri(link);
            }
        }
    }

    /**
     * Applies only when the result's id matches the current conference id. Each field is
     * overwritten only when non-empty, so missing fields keep their values. Listeners and the
     * handler from HWMConf.getClmNotifyHandler(), if one is set, are then notified.
     */
    private void handleConfDetailNotify(HwmConfOnGetConfInfoResult.Param hwmConfOnGetConfInfoResult)
    {
        HCLog.i(TAG, " handleConfDetailNotify result: " + hwmConfOnGetConfInfoResult.result);
        if(mConfService == null)
        {
            HCLog.e(TAG, " handleConfDetailNotify mConfService is null ");
            return;
        }

        if (hwmConfOnGetConfInfoResult.result == 0
                && hwmConfOnGetConfInfoResult.confInfoResult != null
                && hwmConfOnGetConfInfoResult.confInfoResult.getConfListInfo() != null) {
            String confId = hwmConfOnGetConfInfoResult.confInfoResult.getConfListInfo().getConfId();
            String vmrConferenceId = hwmConfOnGetConfInfoResult.confInfoResult.getConfListInfo().getVmrConferenceId();
            if (!TextUtils.isEmpty(confId) && confId.equals(mConfService.getConfInfo().getConfId())) {
                if (!TextUtils.isEmpty(hwmConfOnGetConfInfoResult.confInfoResult.getConfListInfo().getGeneralPwd())) {
                    mConfService.setConfPwd(hwmConfOnGetConfInfoResult.confInfoResult.getConfListInfo().getGeneralPwd());
                }

                if (!TextUtils.isEmpty(hwmConfOnGetConfInfoResult.confInfoResult.getConfListInfo().getChairmanPwd()))
                {
                    mConfService.setConfChairPwd(hwmConfOnGetConfInfoResult.confInfoResult.getConfListInfo().getChairmanPwd());
                }

                if (!TextUtils.isEmpty(hwmConfOnGetConfInfoResult.confInfoResult.getConfListInfo().getConfSubject()))
                {
                    mConfService.setConfSubject(hwmConfOnGetConfInfoResult.confInfoResult.getConfListInfo().getConfSubject());
                }

                if(!TextUtils.isEmpty(vmrConferenceId))
                {
                    mConfService.setVmrConferenceId(vmrConferenceId);
                }
                else
                {
                    HCLog.e(TAG, "vmrConferenceId is empty");
                }

                if (!TextUtils.isEmpty(hwmConfOnGetConfInfoResult.confInfoResult.getConfListInfo().getAccessNumber()))
                {
                    mConfService.setConfAccessNum(hwmConfOnGetConfInfoResult.confInfoResult.getConfListInfo().getAccessNumber());
                }

                if(!TextUtils.isEmpty(hwmConfOnGetConfInfoResult.confInfoResult.getConfListInfo().getGuestJoinUri()))
                {
                    mConfService.getConfInfo().setConfGuestUri(hwmConfOnGetConfInfoResult.confInfoResult.getConfListInfo().getGuestJoinUri());
                }

                // The start and end strings are stored as received here, unlike
                // processConfDetailChanged, which formats millisecond values first.
                if(!TextUtils.isEmpty(hwmConfOnGetConfInfoResult.confInfoResult.getConfListInfo().getStartTime()))
                {
                    mConfService.getConfInfo().setConfStartTime(hwmConfOnGetConfInfoResult.confInfoResult.getConfListInfo().getStartTime());
                }

                if(!TextUtils.isEmpty(hwmConfOnGetConfInfoResult.confInfoResult.getConfListInfo().getEndTime()))
                {
                    mConfService.getConfInfo().setConfEndTime(hwmConfOnGetConfInfoResult.confInfoResult.getConfListInfo().getEndTime());
                }

                if(!TextUtils.isEmpty(hwmConfOnGetConfInfoResult.confInfoResult.getConfListInfo().getScheduserName()))
                {
                    mConfService.getConfInfo().setConfScheduserName(hwmConfOnGetConfInfoResult.confInfoResult.getConfListInfo().getScheduserName());
                }

                ConfListenerManager.getInstance().notifyConfDetailChanged(mConfService.getConfInfo());
                if(HWMConf.getClmNotifyHandler() != null)
                {
                    HWMConf.getClmNotifyHandler().onConfDetailNotify(mConfService.getConfInfo());
                }
            }
        }
    }

    @Override
    public void onWatchNotify(HwmConfOnMobileWatchInd.Param param)
    {
        // Forwards the watched site list to listeners without storing it.
        ConfListenerManager.getInstance().notifyWatchSiteChanged(param.siteList);
    }

    /**
     * Ignored when TupConfig.isNeedScreenShare() is false; on success the big-conference
     * parameters start the data conference join.
     */
    @Override
    public void onConfBigParamsNotify(HwmConfOnBigConfParamsNotify.Param hwmConfOnBigConfParamsNotify)
    {
        HCLog.i(TAG, " onConfBigParamsNotify result: " + hwmConfOnBigConfParamsNotify.result);
        if(!TupConfig.isNeedScreenShare())
        {
            return;
        }
        if(hwmConfOnBigConfParamsNotify.result == 0)
        {
            DataConfManager.getIns().startJoinDataConf(hwmConfOnBigConfParamsNotify.bigParam);
        }
    }

    /**
     * On success it replaces any existing service, marks it incoming (the service must exist
     * before changeConfStatus can act), and stores subject, handle, group URI and media type.
     * Listeners get the raw notification even when the result failed or carried no info.
     */
    @Override
    public void onConfIncoming(HwmConfOnConfIncomingNotify hwmConfOnConfIncomingNotify)
    {
        if (hwmConfOnConfIncomingNotify == null || hwmConfOnConfIncomingNotify.param ==null)
        {
            HCLog.e(TAG, " onConfIncoming param null!");
            return;
        }
        HCLog.i(TAG, " onConfIncoming result: " + hwmConfOnConfIncomingNotify.param.result);
        if(hwmConfOnConfIncomingNotify.param.result == 0 && hwmConfOnConfIncomingNotify.param.confIncomingInfo != null)
        {
            HwmConfIncomingInfo hcs = hwmConfOnConfIncomingNotify.param.confIncomingInfo;
            HCLog.i(TAG, " onConfIncoming " + StringUtil.formatString(hwmConfOnConfIncomingNotify.param.confIncomingInfo.getSubject()));
            mConfService = new ConfService();
            changeConfStatus(ConfConstants.CONF_STATUS.CONF_INCOMING);
            mConfService.setConfSubject(hcs.getSubject());
            mConfService.setConfHandle(hcs.getConfHandle());
            if(!TextUtils.isEmpty(hcs.getGroupuri()))
            {
                mConfService.setGroupUri(hcs.getGroupuri());
            }
            // Video incoming calls get media type 18 and prepared surfaces; audio calls get 17.
            if (hcs.getIsVideo() == 1)
            {
                mConfService.setMediaType(18);
                RenderManager.getIns().initCallVideo(Utils.getApp());
            }
            else
            {
                mConfService.setMediaType(17);
            }

        }
        ConfListenerManager.getInstance().notifyConfIncoming(hwmConfOnConfIncomingNotify);
    }

    /**
     * A failed result or a missing speaker list is ignored. Otherwise the count and speakers are
     * stored and listeners get the stored list.
     */
    @Override
    public void onSpeakersListNotify(HwmConfOnSpeakersListNotify.Param hwmConfOnSpeakersListNotify)
    {
        if(hwmConfOnSpeakersListNotify ==null|| hwmConfOnSpeakersListNotify.result != 0
                || hwmConfOnSpeakersListNotify.speakerList == null)
        {
            return;
        }

        if(mConfService != null)
        {
            mConfService.setSpeakers(hwmConfOnSpeakersListNotify.speakerList.getNumOfSpeaker(),
                    hwmConfOnSpeakersListNotify.speakerList.getSpeakers());
            ConfListenerManager.getInstance().notifySpeakersList(mConfService.getSpeakers());
        }
    }

    /**
     * Only a successful result touches the list: it is cleared then refilled, and a result without
     * list info leaves it empty. Because clear and addAll are separate, a reader may briefly see
     * an empty list. A failure keeps the previous list.
     */
    @Override
    public void onGetConfListResult(HwmConfOnGetConfListResult.Param result) {
        HCLog.i(TAG, " onGetConfListResult result: " + result.result);
        if(result.result == 0)
        {
            mConfList.clear();
            if(result.getConfListResult != null && result.getConfListResult.getConfListInfo() != null)
            {
                HCLog.i(TAG, " onGetConfListResult count: " + result.getConfListResult.getConfListInfo().size());
                mConfList.addAll(ConfBaseInfo.transform(result.getConfListResult.getConfListInfo()));
            }
            ConfListenerManager.getInstance().notifyConfListChanged(mConfList);
        }
    }

    /**
     * Answers the callback parked under HWMCONF_API_BROADCAST_ATTENDEE with the SDK's broadcast
     * flag on success.
     */
    @Override
    public void onBroadcastResult(int result, boolean isBroadcast)
    {
        HCLog.i(TAG, " onBroadcastResult: " + result + " isBroadcast: " + isBroadcast);
        HwmCallback hwmCallback = callBacks.get("HWMCONF_API_BROADCAST_ATTENDEE");
        if (hwmCallback != null)
        {
            if(result != 0)
            {
                hwmCallback.onFailed(result,"");
            }
            else
            {
                hwmCallback.onSuccess(isBroadcast);
            }
            removeCallbacks("HWMCONF_API_BROADCAST_ATTENDEE");
        }

    }

    /**
     * Answers muteConf with the SDK's isMute flag on success.
     */
    @Override
    public void onMuteConfResult(int result, boolean isMute) {
        HCLog.i(TAG, " onMuteConfResult result: " + result + " isMute: " + isMute);
        HwmCallback hwmCallback = callBacks.get("HWMCONF_API_MUTE_CONF");
        if (hwmCallback != null)
        {
            if(result != 0)
            {
                hwmCallback.onFailed(result,"");
            }
            else
            {
                hwmCallback.onSuccess(isMute);
            }
            removeCallbacks("HWMCONF_API_MUTE_CONF");
        }

    }

    /**
     * Answers addAttendee with 0 on success.
     */
    @Override
    public void onAddAttendeeResult(int result)
    {
        HCLog.i(TAG, " onAddAttendeeResult result: " + result);
        HwmCallback hwmCallback = callBacks.get("HWMCONF_API_ADD_ATTENDEE");
        if (hwmCallback != null)
        {
            if(result != 0)
            {
                hwmCallback.onFailed(result,"");
            }
            else
            {
                hwmCallback.onSuccess(0);
            }
            removeCallbacks("HWMCONF_API_ADD_ATTENDEE");
        }

    }

    /**
     * Answers removeAttendee, which parks under HWMCONF_API_REMOVE_ATTENDEE.
     */
    @Override
    public void onDelAttendeeResult(HwmConfOnDelAttendeeResult.Param param) {
        HCLog.i(TAG, " onDelAttendeeResult result: " + param.result);
        HwmCallback hwmCallback = callBacks.get("HWMCONF_API_REMOVE_ATTENDEE");
        if (hwmCallback != null)
        {
            if(param.result != 0)
            {
                hwmCallback.onFailed(param.result,"");
            }
            else
            {
                hwmCallback.onSuccess(0);
            }
            removeCallbacks("HWMCONF_API_REMOVE_ATTENDEE");
        }
    }

    /**
     * Answers requestChairman with 0 on success.
     */
    @Override
    public void onRequestChairmanResult(int result)
    {
        HCLog.i(TAG, " onRequestChairmanResult result: " + result);
        HwmCallback hwmCallback = callBacks.get("HWMCONF_API_REQUEST_CHAIRMAN");
        if (hwmCallback != null)
        {
            if(result != 0)
            {
                hwmCallback.onFailed(result,"");
            }
            else
            {
                hwmCallback.onSuccess(0);
            }
            removeCallbacks("HWMCONF_API_REQUEST_CHAIRMAN");
        }

    }

    /**
     * Answers releaseChairman with 0 on success.
     */
    @Override
    public void onReleaseChairmanResult(int result)
    {
        HCLog.i(TAG, " onReleaseChairmanResult result: " + result);
        HwmCallback hwmCallback = callBacks.get("HWMCONF_API_RELEASE_CHAIRMAN");
        if (hwmCallback != null)
        {
            if(result != 0)
            {
                hwmCallback.onFailed(result,"");
            }
            else
            {
                hwmCallback.onSuccess(0);
            }
            removeCallbacks("HWMCONF_API_RELEASE_CHAIRMAN");
        }
    }

    /**
     * Answers transferChairman with 0 on success.
     */
    @Override
    public void onTransferChairmanResult(int result) {
        HCLog.i(TAG, " onTransferChairmanResult result: " + result);
        HwmCallback hwmCallback = callBacks.get("HWMCONF_API_TRANSFER_CHAIRMAN");
        if(hwmCallback != null)
        {
            if(result != 0)
            {
                hwmCallback.onFailed(result,"");
            }
            else
            {
                hwmCallback.onSuccess(0);
            }

            removeCallbacks("HWMCONF_API_TRANSFER_CHAIRMAN");
        }
    }

    /**
     * A parked request gets the converted list; success also stores the raw info, while failure
     * leaves the stored info. Without a parked request the info is stored whatever the result, and
     * listeners are told the VMR list changed.
     */
    @Override
    public void onGetVmrListResult(HwmConfOnGetVmrListResult.Param param)
    {
        HCLog.i(TAG, " onGetVmrListResult result: " + param.result);
        String callBackKey = "";
        if(callBacks.containsKey("HWMCONF_API_GET_VMR_LIST"))
        {
            callBackKey = "HWMCONF_API_GET_VMR_LIST";
        }

        if(!TextUtils.isEmpty(callBackKey))
        {
            HCLog.i(TAG, "[onGetVmrListResult] callback key exists");
            HwmCallback hwmCallback = callBacks.get(callBackKey);
            if(hwmCallback != null )
            {
                if (param.result == 0)
                {
                    mHwmVmrInfo = param.vmrInfo;
                    hwmCallback.onSuccess(VmrInfoModel.transform(param.vmrInfo));
                }
                else
                {
                    hwmCallback.onFailed(param.result,"");
                }
            }
            removeCallbacks(callBackKey);
        }
        else
        {
            HCLog.i(TAG, "[onGetVmrListResult] callback key empty");
            mHwmVmrInfo = param.vmrInfo;
            ConfListenerManager.getInstance().notifyVmrListChanged();
        }
    }

    /**
     * Answers raiseHand with null on success.
     */
    @Override
    public void onHandsUpResult(int result)
    {
        HCLog.i(TAG, " onHandsUpResult result: " + result);
        HwmCallback hwmCallback = callBacks.get("HWMCONF_API_RAISE_HANDS_UP");

        if (hwmCallback != null)
        {
            if(result != 0)
            {
                hwmCallback.onFailed(result,"");
            }
            else
            {
                hwmCallback.onSuccess(null);
            }
            removeCallbacks("HWMCONF_API_RAISE_HANDS_UP");
        }
    }

    /**
     * Splits one state snapshot into change-detecting steps, each of which notifies only on its
     * own change. The role is updated before the pause step, so audience-specific pause handling
     * uses the role from this same snapshot.
     */
    @Override
    public void onConfStateInfoNotify(HwmConfStateInfo hwmConfStateInfo)
    {
        if(hwmConfStateInfo == null)
        {
            return;
        }
        HCLog.i(TAG, "conf state info change");
        //举手
        processHandsUpChanged(hwmConfStateInfo.getHandsupCount(), hwmConfStateInfo.getHandsupName());

        //角色变更通知
        boolean isChairMan = hwmConfStateInfo.getConfRole() == 1;
        boolean hasChairMan = hwmConfStateInfo.getHasChairman() == 1;
        // isChairMan and ConfRole both come from getConfRole: 1 means chairman here, and
        // ConfRole.valueOf maps the same int to the role enum.
        processSelfRoleChanged(isChairMan, hasChairMan);
        processConfRoleChanged(hwmConfStateInfo.getConfRole());

        //全体静音通知
        processAllMuteChanged(hwmConfStateInfo.getIsAllMute() == 1);

        //允许成员解除静音通知
        processAllowUnMuteChanged(hwmConfStateInfo.getAllowUnmute() == 1);

        //会议锁定通知
        processLockChanged(hwmConfStateInfo.getLockState());

        //共享锁定通知
        processShareLockChanged(hwmConfStateInfo.getLockShareState());

        //消息禁言通知
        processMessageMuteChanged(hwmConfStateInfo.getForbiddenChat());

        //imGroupId更变通知
        processConfImGroupIdChanged(StringUtil.string2Long(hwmConfStateInfo.getConfIMGroupId(), 0));

        //报解析会议详情消息
        processConfDetailChanged(hwmConfStateInfo);

        //当前音视频参会人数
        processOnlineAttendeeCountChanged(hwmConfStateInfo);

        //当前观众数量
        processAudienceCountChanged(hwmConfStateInfo);

        //会议类型变更，webinar或普通会议
        processConfTypeChanged(hwmConfStateInfo);

        //观众加入会议通知
        processAllowAudienceJoinStateChanged(hwmConfStateInfo.getAllowAudience() == 1);

        //会议暂停通知
        processWebinarStateChanged(hwmConfStateInfo.getIsPause() == 1);

        // The interpretation flag is updated before the channel list, so a channel list that
        // arrives together with enabling is reported to listeners.
        processLanguageInterpretationStatusChanged(hwmConfStateInfo);

        processLanguageChannelChanged(hwmConfStateInfo.getLanguageChannel());

        processWaterMarkStateChanged(hwmConfStateInfo.getSupportWatermark() == 1);

        // The organisation id is written on every snapshot, without change detection or
        // notification.
        if(mConfService != null)
        {
            mConfService.setConfOrgId(hwmConfStateInfo.getOrgId());
        }
    }

    /**
     * Ignored while recalling, so the recall flow keeps its state. Otherwise media is torn down
     * and the error code is taken from the digits in desc when they parse. Example: result 1 with
     * desc "err 90001" reports 90001, "a1b2" reports 12, and "12345678901" overflows int and keeps
     * 1.
     */
    @Override
    public void onConfEnded(final int result, final String desc)
    {
        HCLog.i(TAG, " onConfEnded result: " + result + " reason: " + desc);
        if(mConfService != null && mConfService.getConfStatus() == ConfConstants.CONF_STATUS.CONF_RECALL)
        {
            HCLog.i(TAG, " onConfEnded now is recalling return ");
            return;
        }

        handleLeaveOrEndConf();
        int errCode = result;
        if(!TextUtils.isEmpty(desc))
        {
            String numRegex = Pattern.compile("[^0-9]").matcher(desc).replaceAll("").trim();
            if(!TextUtils.isEmpty(numRegex))
            {
                errCode = string2Int(numRegex, errCode);
            }
        }

        handleConfEnded(errCode);
    }

    /**
     * Full cleanup: data conference flag off, video cleared, idle status, service dropped. A
     * parked end-conference callback is then answered and listeners told. leaveConf also calls
     * this directly.
     */
    @Override
    public void onConfEndedResult(int result)
    {
        HCLog.i(TAG, " onConfEndedResult result: " + result);
        DataConfManager.getIns().setDataConfJoined(false);
        RenderManager.getIns().clearCallVideo();
        changeConfStatus(ConfConstants.CONF_STATUS.CONF_IDLE);
        mConfService = null;
        HwmCallback hwmCallback = callBacks.get("HWMCONF_API_END_CONF");
        if (hwmCallback !=null)
        {
            if(result != 0)
            {
                hwmCallback.onFailed(result,"");
            }
            else
            {
                hwmCallback.onSuccess(0);
            }
            removeCallbacks("HWMCONF_API_END_CONF");
        }
        ConfListenerManager.getInstance().notifyConfEnded(result);
    }

    /**
     * Broadcast on stores the user id and name from the participant; off clears the flag and user
     * id but keeps the old name. Listeners therefore receive userId 0 together with the previous
     * broadcaster's name when broadcast stops.
     */
    @Override
    public void onBroadcastChangeNotify(HwmConfOnMobileBroadcastChange.Param param)
    {
        HCLog.i(TAG, " onBroadcastChangeNotify ");

        if(mConfService == null)
        {
            HCLog.e(TAG, " onBroadcastChangeNotify mConfService is null ");
            return;
        }

        int userId = 0;
        if (param.isBroadCast == 1)
        {
            HwmParticipantInfo hwmParticipantInfo = param.broadCastList;
            mConfService.setBroadcast(true);
            mConfService.setBroadcastUserId(hwmParticipantInfo.getUserId());
            userId = hwmParticipantInfo.getUserId();
            String broadcastName = hwmParticipantInfo.getName();
            mConfService.setBroadcastName(broadcastName);
        }
        else
        {
            mConfService.setBroadcast(false);
            mConfService.setBroadcastUserId(0);
        }
        ConfListenerManager.getInstance().notifyBroadcastChanged(param.isBroadCast == 1, userId, mConfService.getBroadcastName());
    }

    /**
     * Stores the permission as a boolean (1 is true) and notifies listeners every time, without
     * comparing with the stored value.
     */
    @Override
    public void onRecordPermissionNotify(HwmConfOnRecordPermission.Param param)
    {
        if(mConfService == null)
        {
            HCLog.e(TAG, " onBroadcastChangeNotify mConfService is null ");
            return;
        }
        mConfService.setHasRecordPermission(param.hasRecordPermission == 1);
        ConfListenerManager.getInstance().notifyRecordPermissionChanged(param.hasRecordPermission == 1);
    }

    /**
     * Answers cancelConf with 0 on success.
     */
    @Override
    public void onCancelConfResult(int result)
    {
        HCLog.i(TAG, " onCancelConfResult result: " + result);
        HwmCallback hwmCallback = callBacks.get("HWMCONF_API_CANCEL_CONF");
        if(hwmCallback != null)
        {
            if(result != 0)
            {
                hwmCallback.onFailed(result,"");
            }
            else
            {
                hwmCallback.onSuccess(0);
            }
            removeCallbacks("HWMCONF_API_CANCEL_CONF");
        }
    }

    /**
     * Tears down media, goes idle and drops the conference before reporting. The reported code is
     * taken from the digits in reason when they parse, as in onConfEnded; the original reason text
     * is passed unchanged.
     */
    @Override
    public void onOnekeyEnterConfFailedNotify(int result, String reason)
    {
        HCLog.i(TAG, " onOnekeyEnterConfFailedNotify result: " + result + " reason: " + reason);
        handleLeaveOrEndConf();
        changeConfStatus(ConfConstants.CONF_STATUS.CONF_IDLE);
        mConfService = null;
        int errCode = result;
    if(!TextUtils.isEmpty(reason))
    {
        String numRegex = Pattern.compile("[^0-9]").matcher(reason).replaceAll("").trim();
        if(!TextUtils.isEmpty(numRegex))
        {
            errCode = string2Int(numRegex, errCode);
        }
    }

        ConfListenerManager.getInstance().notifyJoinConfFailed(errCode, reason);
    }

    /**
     * Returns the default for an empty string or one Integer.valueOf cannot parse, including
     * values past the int range: "2147483648" yields the default.
     */
    private int string2Int(String value, int defaultValue)
    {
        if(TextUtils.isEmpty(value))
        {
            return defaultValue;
        }
        try {
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }

    }

    /**
     * Status 1 means recording; it is stored and reported on every call.
     */
    @Override
    public void onRecordStatusNotify(int status)
    {
        if(mConfService == null)
        {
            HCLog.e(TAG, " onRecordStatusNotify ");
            return;
        }
        mConfService.setRecording(status == 1);
        ConfListenerManager.getInstance().notifyRecordStatusChanged(status == 1);
    }

    /**
     * The raw record type is stored and forwarded.
     */
    @Override
    public void onRecordTypeNotify(int recordType)
    {
        if(mConfService == null) {
            HCLog.e(TAG, " onRecordTypeNotify ");
            return;
        }
        mConfService.setRecordType(recordType);
        ConfListenerManager.getInstance().notifyRecordTypeChanged(recordType);
    }

    @Override
    public void onWatchAttendeeLeaveNotify(String leaveWatchAttendeeId) {
        ConfListenerManager.getInstance().notifyWatchAttendeeLeave(leaveWatchAttendeeId);
    }

    /**
     * Answers changeVmrInfo with 0 on success.
     */
    @Override
    public void onChangeVmrResult(int result)
    {
        HwmCallback hwmCallback = callBacks.get("HWMCONF_API_CHANGE_VMR_INFO");
        if (hwmCallback != null)
        {
            if(result != 0)
            {
                hwmCallback.onFailed(result,"");
            }
            else
            {
                hwmCallback.onSuccess(0);
            }
            removeCallbacks("HWMCONF_API_CHANGE_VMR_INFO");
        }
    }

    /**
     * Picks the pending callback in the order anonymous, link, verify-code; with none, get("")
     * finds nothing because no callback is ever stored under an empty key. The callback gets
     * onSuccess without checking param.code; only the video preparation checks code == 0. Service
     * fields are updated and listeners told in every case.
     */
    @Override
    public void onAnonymousJoinConfSuccessNotify(HwmConfOnAnonyJoinconfLoginsuccessNotify.Param param) {
        HCLog.i(TAG, " onAnonymousJoinConfSuccessNotify result: " + param.code);

        String callBackKey = "";
        if (callBacks.containsKey("HWMCONF_API_ANONYMOUS_JOIN_CONF")) {
            callBackKey = "HWMCONF_API_ANONYMOUS_JOIN_CONF";
        } else if (callBacks.containsKey("HWMCONF_API_LINK_JOIN_CONF")) {
            callBackKey = "HWMCONF_API_LINK_JOIN_CONF";
        } else if (callBacks.containsKey("HWMCONF_API_ANONYMOUS_JOIN_CONF_BY_VERIFY_CODE")) {
            callBackKey = "HWMCONF_API_ANONYMOUS_JOIN_CONF_BY_VERIFY_CODE";
        } else {
            HCLog.e(TAG, "callBackKey is null ");
        }
        HCLog.i(TAG, " onAnonymousJoinConfSuccessNotify callBackKey: " + callBackKey);

        JoinConfReturnParam joinConfResult = new JoinConfReturnParam();
        joinConfResult.setVideo(param.isVideoConf == 1);
        joinConfResult.setConfRole(ConfRole.valueOf(param.role));
        joinConfResult.setConfType(param.isWebinar == 1 ? ConfType.WEBINAR : ConfType.NORMAL);

        HCLog.i(TAG, " onAnonymousJoinConfSuccessNotify confRole: " + param.role + " isWebinar " + param.isWebinar);
        HwmCallback hwmCallback = callBacks.get(callBackKey);
        if (hwmCallback != null) {
            hwmCallback.onSuccess(joinConfResult);
            removeCallbacks(callBackKey);
        }

        if(mConfService != null) {
            mConfService.getConfInfo().setConfType(param.isWebinar == 1 ? ConfType.WEBINAR : ConfType.NORMAL);
            mConfService.setConfRole(ConfRole.valueOf(param.role));
            mConfService.setConfPaused(param.isPause == 1);
            mConfService.setAllowAudienceJoin(param.allowAudience == 1);
            mConfService.setWaitingRoomUri(param.coverPageUri);
        }
        if(param.code == 0 && param.isVideoConf == 1){
            RenderManager.getIns().initCallVideo(Utils.getApp());
        }
        ConfListenerManager.getInstance().notifyAnonymousJoinConfSuccess(joinConfResult);
    }

    /**
     * Uses the same key order as the success path. Status and service are cleared only when a
     * callback was pending, while call video is always cleared. Code 1 is reported as needing a
     * password; other codes are offset by 90000000, so code 5 reaches listeners as 90000005.
     */
    @Override
    public void onAnonymousJoinConfFailNotify(int code, String desc) {
        HCLog.i(TAG, " onAnonymousJoinConfFailNotify " + code + " desc: " + desc);

        String callBackKey = "";
        if (callBacks.containsKey("HWMCONF_API_ANONYMOUS_JOIN_CONF")) {
            callBackKey = "HWMCONF_API_ANONYMOUS_JOIN_CONF";
        } else if (callBacks.containsKey("HWMCONF_API_LINK_JOIN_CONF")) {
            callBackKey = "HWMCONF_API_LINK_JOIN_CONF";
        } else if (callBacks.containsKey("HWMCONF_API_ANONYMOUS_JOIN_CONF_BY_VERIFY_CODE")) {
            callBackKey = "HWMCONF_API_ANONYMOUS_JOIN_CONF_BY_VERIFY_CODE";
        } else {
            HCLog.e(TAG, " callBackKey is null ");
        }
        HCLog.i(TAG, " onAnonymousJoinConfFailNotify callBackKey: " + callBackKey);
        HwmCallback hwmCallback = callBacks.get(callBackKey);
        if (hwmCallback != null) {
            hwmCallback.onFailed(code, "");
            removeCallbacks(callBackKey);
            changeConfStatus(ConfConstants.CONF_STATUS.CONF_IDLE);
            mConfService = null;
        }
        RenderManager.getIns().clearCallVideo();

        if (code == 1) {
            ConfListenerManager.getInstance().notifyAnonymousJoinConfNeedPwd();
        } else {
            ConfListenerManager.getInstance().notifyAnonymousJoinConfFail(code + 90000000, desc);
        }
    }

    /**
     * Looks only at the anonymous-join key. The callback is dropped and failed with 127 only when
     * exactly two listeners are registered, and the service is dropped directly without going
     * through changeConfStatus. Listeners are told a password is needed in every case.
     */
    @Override
    public void onAnonymousJoinConfNeedPwdNotify(boolean isNeedPwd) {
        HCLog.i(TAG, " onAnonymousJoinConfNeedPwdNotify " + isNeedPwd);
        HwmCallback hwmCallback = callBacks.get("HWMCONF_API_ANONYMOUS_JOIN_CONF");
        if(hwmCallback != null) {
            removeCallbacks("HWMCONF_API_ANONYMOUS_JOIN_CONF");
            if(ConfListenerManager.getInstance().getConfListenerList().size() == 2) {
                //当前调用了两个listener
                hwmCallback.onFailed(127, "");
            }
            mConfService = null;
        }
        ConfListenerManager.getInstance().notifyAnonymousJoinConfNeedPwd();
    }

    /**
     * Suppressed while recalling, so a logout during recall does not reach listeners.
     */
    @Override
    public void onAnonymousJoinConfLogoutNotify(int result) {

        HCLog.i(TAG, " onAnonymousJoinConfLogoutNotify result: " + result);
        if(mConfService != null && mConfService.getConfStatus() == ConfConstants.CONF_STATUS.CONF_RECALL) {
            HCLog.i(TAG, " onAnonymousJoinConfLogoutNotify now is recall ");
            return;
        }
        ConfListenerManager.getInstance().notifyAnonymousJoinConfLogout(result);
    }

    /**
     * Synchronous: the SDK's current stream info, or -1 when it returns null.
     */
    @Override
    public void getQos(HwmCallback<HwmDialogStreamInfo> callback)
    {
        if(callback == null)
        {
            return;
        }
        final HwmDialogStreamInfo hwmDialogStreamInfo = TupConfSDKManager.getInstance().getQos();
        if(hwmDialogStreamInfo != null)
        {
            callback.onSuccess(hwmDialogStreamInfo);
        }
        else
        {
            callback.onFailed(-1, "");
        }
    }

    /**
     * Same as getQos for the RTC stream info.
     */
    @Override
    public void getRtcQos(HwmCallback<HwmRtcDialogStreamInfo> callback)
    {
        if(callback == null)
        {
            return;
        }
        final HwmRtcDialogStreamInfo hwmRtcDialogStreamInfo = TupConfSDKManager.getInstance().getRtcQos();
        if(hwmRtcDialogStreamInfo != null)
        {
            callback.onSuccess(hwmRtcDialogStreamInfo);
        }
        else
        {
            callback.onFailed(-1, "");
        }
    }
    /**
     * Always replaces the service. With conference info it fills ids, media and subject and
     * connects at once with isAutoJoin true; without info the new service stays unconnected.
     * Listeners are notified in both cases.
     */
    @Override
    public void onCallTransToConfNotify(HwmConfOnCallTransToConfNotify.Param param)
    {
        HCLog.i(TAG, " onCallTransToConfNotify ");
        mConfService = new ConfService();
        if(param.confInfo != null)
        {
            String confId = param.confInfo.getConfId();
            String vmrId = param.confInfo.getVmrId();
            mConfService.setConfId(confId);
            mConfService.setVmrConferenceId(vmrId);
            mConfService.setMediaType(param.confInfo.getMediaType());
            if (!TextUtils.isEmpty(param.confInfo.getSubject()))
            {
                mConfService.setConfSubject(param.confInfo.getSubject());
            }
            handleConfConnected(true);

        }
        else
        {
            HCLog.e(TAG, " onCallTransToConfNotify param.confInfo is null ");
        }
        ConfListenerManager.getInstance().notifyCallTransToConfNotify();
    }

    /**
     * Creates a service only when none exists and the result is 0; a failure changes nothing.
     */
    @Override
    public void onCallTransToConfResult(int result)
    {
        HCLog.i(TAG, " onCallTransToConfResult result: " + result);
        if(mConfService == null)
        {
            if(result == 0)
            {
                mConfService = new ConfService();
            }
        }

    }

    /**
     * Leave without re-enter tears down, leaves and ends the conference with the leave code.
     * Re-enter skips when already recalling; otherwise it stops sharing and the data conference
     * and tries a recall. Example: leave 1 with re-enter 1 takes the re-enter path. Listeners get
     * the no-stream duration except on the leave path and the recall skip.
     */
    @Override
    public void onMediaNoStreamNotify(HwmConfOnMediaNoStreamNotify.Param param) {
        HCLog.i(TAG, String.format(" onMediaNoStreamNotify callId: %s duration: %s isNeedLeaveConf: %s isNeedReEnterConf: %s inviteMode: %s leaveMode: %s",
                param.callId, param.duration, param.isNeedLeaveConf, param.isNeedReEnterConf, param.inviteMode, param.leaveMode));
        if(mConfService == null)
        {
            return;
        }
        if(param.isNeedLeaveConf == 1 && param.isNeedReEnterConf == 0) {
            HCLog.i(TAG, "onMediaNoStreamNotify: leaveConf ");
            handleLeaveOrEndConf();
            int result = doLeaveConf(param.leaveMode);
            handleConfEnded(result);
            return;
        }
        if(param.isNeedReEnterConf == 1) {
            HCLog.i(TAG, "onMediaNoStreamNotify: need re-enter conf");
            if(mConfService.getConfStatus() == ConfConstants.CONF_STATUS.CONF_RECALL) {
                HCLog.i(TAG," onMediaNoStreamNotify now is in recall ");
                return;
            }
            ScreenShareManager.getInstance().stopShareScreen(0, false);
            DataConfManager.getIns().leaveDataConference();
            // handleRecall returns false when recall is impossible, and in that case it has
            // already ended the conference.
            if(handleRecall(0, 0, 0)) {
                if(mConfService != null) {
                    // The leave keeps the service in CONF_RECALL: doLeaveConf only records the
                    // mode and calls the SDK, without changing status or dropping the service.
                    doLeaveConf(param.leaveMode);
                }
                handleRecallConnected(param.inviteMode);
            }
            else {
                HCLog.i(TAG, "not recall");
            }
        }

        ConfListenerManager.getInstance().notifyMediaNoStream(param.duration);
    }

    /**
     * State 1 starts a recall. State 2 finishes one: unless reasonType is 3, share and data
     * conference stop first. Reason 0 reports recall connected with 1, reason 1 leaves with mode
     * 10 and reports 2, and reason 3 reports 3 and sets CONNECTED. Other reasons only tear down,
     * and only reason 3 changes the status here.
     */
    @Override
    public void onRecallNotify(int state, int isOpenMic, int isOpenCam, int reasonType) {
        HCLog.i(TAG, " onRecallNotify status: " + state + " isOpenMic: " + isOpenMic + " isOpenCam: " + isOpenCam + " type: " + reasonType);
        if(mConfService == null)
        {
            HCLog.i(TAG, " onRecallNotify mConfService is null ");
            return;
        }

        if(state == 1)
        {
            //需要重连
            handleRecall(isOpenMic, isOpenCam, reasonType);
        }
        else if(state == 2)
        {
            //重连成功
            if(reasonType != 3)
            {
                ScreenShareManager.getInstance().stopShareScreen(0, false);
                DataConfManager.getIns().leaveDataConference();
            }

            if(reasonType == 0)
            {
                handleRecallConnected(1);
            }
            else if(reasonType == 1)
            {
                doLeaveConf(10);
                handleRecallConnected(2);
            }
            else if(reasonType == 3)
            {
                handleRecallConnected(3);
                changeConfStatus(ConfConstants.CONF_STATUS.CONF_CONNECTED);
            }
        }
    }

    @Override
    public void onMediaTraceLogNotify(String mediaTrace) {
        // Forwards the media trace to listeners without storing it.
        ConfListenerManager.getInstance().notifyMediaTraceLog(mediaTrace);
    }

    @Override
    public void onServerIpChangeNotify(HwmDomainIpPair serverIp) {
        // Forwards the new server address pair to listeners.
        ConfListenerManager.getInstance().notifyServerIpChanged(serverIp);
    }

    /**
     * Arms the group-id flag so the next state snapshot re-reports the IM group, then passes the
     * value to listeners.
     */
    private void handleRecallConnected(int time)
    {
        isNeedNotifyGroupId = true;
        ConfListenerManager.getInstance().notifyRecallConnected(time);
    }

    /**
     * Recall needs both a conference id and an access number; without either it leaves with mode
     * 9, ends with code 0 and returns false. Otherwise it enters CONF_RECALL, which marks self
     * mute unknown, and gives listeners the rejoin details. The chairman password is preferred
     * over the general one: chair "" with general "A" sends "A".
     */
    private boolean handleRecall(int isOpenMic, int isOpenCam, int reasonType)
    {
        HCLog.i(TAG, "isOpenMic: "+isOpenMic+" isOpenCam: "+isOpenCam +" type: "+reasonType);
        if(mConfService != null)
        {
            ConfInfo confInfo = mConfService.getConfInfo();
            if(TextUtils.isEmpty(confInfo.getConfId()) || (TextUtils.isEmpty(confInfo.getConfAccessNum()) )  )
            {
                //不支持重进
                doLeaveConf(9);
                handleConfEnded(0);
                return false;
            }
            changeConfStatus(ConfConstants.CONF_STATUS.CONF_RECALL);
            ReCallInfo reCallInfo = new ReCallInfo();
            reCallInfo.setConfId(confInfo.getConfId());
            reCallInfo.setConfAccessNum(confInfo.getConfAccessNum());
            reCallInfo.setVideo(mConfService.isVideo());
            reCallInfo.setConfPwd((TextUtils.isEmpty(confInfo.getConfChairPwd())?confInfo.getConfPwd():confInfo.getConfChairPwd()));
            reCallInfo.setOpenMic((isOpenMic == 1));
            reCallInfo.setOpenCam((isOpenCam == 1));
            ConfListenerManager.getInstance().notifyReCall(reCallInfo, reasonType);
            return true;
        }
        return false;
    }

    /**
     * The status goes idle before the service is dropped, because changeConfStatus does nothing
     * without a service.
     */
    private void handleConfEnded(int errCode)
    {
        changeConfStatus(ConfConstants.CONF_STATUS.CONF_IDLE);
        mConfService = null;
        ConfListenerManager.getInstance().notifyConfEnded(errCode);
    }

    /**
     * onGetVmrListResult answers with the converted list and stores the raw info.
     */
    @Override
    public void getVmrList(HwmCallback<List<VmrInfoModel>>hwmCallback)
    {
        if(hwmCallback == null)
        {
            HCLog.e(TAG, "getVmrList hwmCallback is null");
            return;
        }
        HCLog.i(TAG, "getVmrList");
        putCallbacks("HWMCONF_API_GET_VMR_LIST", hwmCallback);
        int result = TupConfSDKManager.getInstance().getVmrList();
        if (result != 0)
        {
            hwmCallback.onFailed(result,"");
            removeCallbacks("HWMCONF_API_GET_VMR_LIST");
        }
    }

    @Override
    public boolean hasCorpPstn() {
        // True only when the SDK reports exactly 1.
        return 1 == TupConfSDKManager.getInstance().corpPstn();
    }

    /**
     * Edits through a throwaway ConfService, so it does not need a current conference;
     * onModifyConfResult answers.
     */
    @Override
    public void editConf(EditConfParamEx value, HwmCallback<Integer> callback)
    {
        if(value == null || callback == null)
        {
            HCLog.e(TAG, " editConf error EditConfModel or hwmCallback is null ");
            return;
        }

        HwmModifyConfInfo hwmModifyConfInfo = EditConfParamEx.transform(value);
        putCallbacks("HWMCONF_API_MODIFY_CONF", callback);
        int result = new ConfService().modifyConf(hwmModifyConfInfo);
        if(result != 0)
        {
            callback.onFailed(result,"");
            removeCallbacks("HWMCONF_API_MODIFY_CONF");
        }
        else
        {
            HCLog.i(TAG, " editConf result: " + result);
        }
    }

    /**
     * Answers editConf with 0 on success.
     */
    @Override
    public void onModifyConfResult(int result)
    {
        HCLog.i(TAG, " onModifyConfResult result: " + result);
        HwmCallback hwmCallback = callBacks.get("HWMCONF_API_MODIFY_CONF");
        if(hwmCallback == null)
        {
            HCLog.e(TAG, " onModifyConfResult hwmCallback is null ");
            return;
        }

        if(result == 0)
        {
            hwmCallback.onSuccess(0);
        }
        else
        {
            hwmCallback.onFailed(result, "");
        }
        removeCallbacks("HWMCONF_API_MODIFY_CONF");

    }

    /**
     * The lock value is passed through as given; onLockConfResult answers with 0 on success.
     */
    @Override
    public void lockConf(int lock, HwmCallback<Integer> callback)
    {
        if(callback == null)
        {
            return;
        }
        if(mConfService == null)
        {
            callback.onFailed(-1, "");
            return;
        }
        putCallbacks("HWMCONF_API_LOCK_CONF", callback);
        final int result = mConfService.lockConf(lock);
        if(result != 0)
        {
            callback.onFailed(result, "");
            removeCallbacks("HWMCONF_API_LOCK_CONF");
        }
    }

    /**
     * Answers lockConf; the SDK's isLock flag is only logged, and the stored lock state changes
     * through state snapshots.
     */
    @Override
    public void onLockConfResult(HwmConfOnLockconfResult.Param param)
    {
        HCLog.i(TAG, " onLockConfResult result: " + param.result + " isLock: " + param.isLock);
        HwmCallback hwmCallback = callBacks.get("HWMCONF_API_LOCK_CONF");

        if(hwmCallback == null)
        {
            HCLog.e(TAG, " onLockConfResult hwmCallback is null ");
            return;
        }

        if(param.result == 0)
        {
            hwmCallback.onSuccess(0);
        }
        else
        {
            hwmCallback.onFailed(param.result,"");
        }
        removeCallbacks("HWMCONF_API_LOCK_CONF");
    }

    /**
     * Answers lockShare in the same way; the stored share lock state changes through state
     * snapshots.
     */
    @Override
    public void onLockShareResult(HwmConfOnLockShareResult.Param param)
    {
        HCLog.i(TAG, " onLockShareResult result: " + param.result + " isLock: " + param.isLock);
        HwmCallback hwmCallback = callBacks.get("HWMCONF_API_LOCK_SHARE");

        if(hwmCallback == null)
        {
            HCLog.e(TAG, " onLockShareResult hwmCallback is null ");
            return;
        }

        if(param.result == 0)
        {
            hwmCallback.onSuccess(0);
        }
        else
        {
            hwmCallback.onFailed(param.result,"");
        }
        removeCallbacks("HWMCONF_API_LOCK_SHARE");

    }

    /**
     * onLockShareResult answers this request.
     */
    @Override
    public void lockShare(int lock, HwmCallback<Integer> callback)
    {
        if(callback == null)
        {
            return;
        }
        if(mConfService == null)
        {
            callback.onFailed(-1, "");
            return;
        }
        putCallbacks("HWMCONF_API_LOCK_SHARE", callback);
        final int result = mConfService.lockShare(lock);
        if(result != 0)
        {
            callback.onFailed(result, "");
            removeCallbacks("HWMCONF_API_LOCK_SHARE");
        }
    }

    /**
     * Uses a throwaway ConfService, so it works without a conference; onOperateAIConfRecordResult
     * answers.
     */
    @Override
    public void operateAIConfRecord(int eAIRecordOp, HwmCallback<Integer> callback)
    {
        if(callback == null)
        {
            return;
        }
        putCallbacks("HWMCONF_API_AI_CONF_RECORD", callback);
        final int result = new ConfService().operateAIConfRecord(eAIRecordOp);
        if(result != 0)
        {
            callback.onFailed(result, "");
            removeCallbacks("HWMCONF_API_AI_CONF_RECORD");
        }
    }

    /**
     * Answers operateAIConfRecord with 0 on success.
     */
    @Override
    public void onOperateAIConfRecordResult(int result) {
        HCLog.i(TAG, " onOperateAIConfRecordResult result: " + result);
        HwmCallback hwmCallback = callBacks.get("HWMCONF_API_AI_CONF_RECORD");

        if(hwmCallback == null)
        {
            HCLog.e(TAG, " onOperateAIConfRecordResult hwmCallback is null ");
            return;
        }

        if(result == 0)
        {
            hwmCallback.onSuccess(0);
        }
        else
        {
            hwmCallback.onFailed(result,"");
        }
        removeCallbacks("HWMCONF_API_AI_CONF_RECORD");
    }

    /**
     * The AI record state is forwarded without being stored.
     */
    @Override
    public void onAIConfRecordStateNotify(int aiRecState)
    {
        HCLog.i(TAG, " onAIConfRecordStateNotify aiRecState: " + aiRecState);
        ConfListenerManager.getInstance().notifyAIConfRecordStateChanged(aiRecState);
    }

    @Override
    public boolean isShareLocked()
    {
        // Share lock state 1 means locked.
        return mConfService != null && mConfService.getShareLockState() == 1;
    }

    /**
     * onDelAttendeeResult answers this request.
     */
    @Override
    public void removeAttendee(int userId, HwmCallback<Integer> callback)
    {
        HCLog.i(TAG, " removeAttendee "+userId);
        if(callback == null)
        {
            return;
        }
        if(mConfService == null)
        {
            callback.onFailed(-1, "");
            return;
        }
        putCallbacks("HWMCONF_API_REMOVE_ATTENDEE", callback);
        int result = mConfService.removeAttendee(userId);
        if(result != 0)
        {
            callback.onFailed(result,"");
            removeCallbacks("HWMCONF_API_REMOVE_ATTENDEE");
        }
        else
        {
            HCLog.i(TAG, "result 0");
        }
    }

    /**
     * Shares the anonymous-join key with anonymousJoinConf, so the same notifications answer both
     * and only one can be pending at a time.
     */
    @Override
    public void anonymousEnterConfWithConfId(HwmAnonymousConfInfo anonymousConf, HwmCallback<JoinConfReturnParam> hwmCallback)
    {
        HCLog.i(TAG, " anonymousEnterConfWithConfId ");
        if(anonymousConf == null || hwmCallback == null)
        {
            return;
        }
        if(mConfService != null)
        {
            HCLog.w(TAG, " anonymousEnterConfWithConfId callService is not null ");
            hwmCallback.onFailed(-1, "");
            return;
        }
        TupConfSDKManager.getInstance().setSelfInfo(anonymousConf.getNickName());
        RenderManager.getIns().initCallVideo(Utils.getApp());
        putCallbacks("HWMCONF_API_ANONYMOUS_JOIN_CONF", hwmCallback);
        mConfService = new ConfService();

        int result = mConfService.anonymousEnterConfWithConfId(anonymousConf);
        if(result != 0)
        {
            hwmCallback.onFailed(result,"");
            RenderManager.getIns().clearCallVideo();
            removeCallbacks("HWMCONF_API_ANONYMOUS_JOIN_CONF");
            mConfService = null;
        }
        else
        {
            changeConfStatus(ConfConstants.CONF_STATUS.CONF_START);
        }
    }

    /**
     * Does not need a conference; both codes go to the SDK unchanged, and
     * onCheckNeedSliderAuthNotify answers.
     */
    @Override
    public void checkNeedSliderAuth(String countryCode, String countryId, HwmCallback<HwmConfOnCheckNeedSliderAuthNotify.Param> hwmCallback)
    {
        HCLog.i(TAG, " checkNeedSliderAuth phoneNumber: "+ StringUtil.formatString(countryCode) +" countryCode: "+countryId);
        if(hwmCallback == null)
        {
            return;
        }
        putCallbacks("HWMCONF_API_NEED_SLIDER_AUTH", hwmCallback);
        int result = TupConfSDKManager.getInstance().checkNeedSliderAuth(countryCode, countryId);
        if(result != 0)
        {
            hwmCallback.onFailed(result,"");
            removeCallbacks("HWMCONF_API_NEED_SLIDER_AUTH");
        }
        else
        {
            HCLog.i(TAG, "checkNeedSliderAuth result: " + result);
        }
    }

    /**
     * Unlike the other anonymous joins, it does not set a nickname; the verify code is passed as
     * given.
     */
    @Override
    public void joinAnonymousConfByVerifyCode(String verifyCode, HwmCallback<JoinConfReturnParam> hwmCallback) {
        HCLog.i(TAG, " joinAnonymousConfByVerifyCode ");
        if (hwmCallback == null) {
            return;
        }
        if (mConfService != null) {
            HCLog.w(TAG, " joinAnonymousConfByVerifyCode confService is not null ");
            hwmCallback.onFailed(-1, "");
            return;
        }
        RenderManager.getIns().initCallVideo(Utils.getApp());
        putCallbacks("HWMCONF_API_ANONYMOUS_JOIN_CONF_BY_VERIFY_CODE", hwmCallback);
        mConfService = new ConfService();
        int result = mConfService.joinAnonymousConfByVerifyCode(verifyCode);
        if (result != 0)
        {
            hwmCallback.onFailed(result, "");
            RenderManager.getIns().clearCallVideo();
            removeCallbacks("HWMCONF_API_ANONYMOUS_JOIN_CONF_BY_VERIFY_CODE");
            mConfService = null;
        } else
        {
            changeConfStatus(ConfConstants.CONF_STATUS.CONF_START);
        }
    }

    /**
     * The callback is answered here only on a non-zero return. The asynchronous outcome goes to
     * listeners through onRequestVerifyCodeNotify.
     */
    @Override
    public void requestVerifyCode(int callBackKey, int countryCode, HwmCallback<Integer> hwmCallback) {
        HCLog.i(TAG, " requestVerifyCode ");
        if (hwmCallback == null) {
            return;
        }
        putCallbacks("HWMCONF_API_REQUEST_VERIFY_CODE", hwmCallback);
        int result = TupConfSDKManager.getInstance().requestVerifyCode(callBackKey, countryCode);
        if (result != 0)
        {
            hwmCallback.onFailed(result, "");
            removeCallbacks("HWMCONF_API_REQUEST_VERIFY_CODE");
        } else
        {
            HCLog.i(TAG, "requestVerifyCode result: " + result);
        }
    }

    /**
     * onCheckNeedSliderAuthNotify answers this request, but it checks the slider-auth key first,
     * so with both pending the earlier key is answered first.
     */
    @Override
    public void refreshSlider(HwmCallback<HwmConfOnCheckNeedSliderAuthNotify.Param> hwmCallback) {
        HCLog.i(TAG, " refreshSlider ");
        if (hwmCallback == null)
        {
            return;
        }
        putCallbacks("HWMCONF_API_REFRESH_SLIDER", hwmCallback);
        int result = TupConfSDKManager.getInstance().refreshSlider();
        if (result != 0)
        {
            hwmCallback.onFailed(result, "");
            removeCallbacks("HWMCONF_API_REFRESH_SLIDER");
        } else
        {
            HCLog.i(TAG, " refreshSlider result: " + result);
        }
    }

    @Override
    public void onLocalNetQualityChangeNotify(HwmSvcShowLevelParam hwmSvcShowLevelParam) {
        // Forwards the quality level to listeners without storing it.
        ConfListenerManager.getInstance().notifyLocalNetQualityChanged(hwmSvcShowLevelParam);
    }

    @Override
    public void onLowNetQualityNotify() {
        ConfListenerManager.getInstance().notifyLowNetQuality();
    }

    /**
     * Posts the parameter on the default EventBus only while a conference exists, self is chairman
     * and a recording exists; subscribers of that event type decide what to do.
     */
    @Override
    public void onRecordWhenEndConf(HwmConfOnRecordWhenEndConf.Param param) {
        HCLog.i(TAG, "onRecordWhenEndConf");
        if(param == null || mConfService == null
                || param.isChairMan != 1 ||  param.haveRecord != 1) {
            HCLog.i(TAG, "no record");
            return;
        }
        EventBus.getDefault().post(param);
    }

    /**
     * Answers muteMessage with the SDK's isMute flag on success.
     */
    @Override
    public void onMuteMessageResult(int result, boolean isMute)
    {
        HCLog.i(TAG, " onMuteMessageResult result: " + result + " isMute: " + isMute);
        HwmCallback hwmCallback = callBacks.get("HWMCONF_API_MUTE_MESSAGE");
        if(hwmCallback != null)
        {
            if(result != 0)
            {
                hwmCallback.onFailed(result, "");
            }
            else
            {
                hwmCallback.onSuccess(isMute);
            }
            removeCallbacks("HWMCONF_API_MUTE_MESSAGE");
        }
    }

    @Override
    public String getSelfOrgId()
    {
        if(mConfService != null)
        {
            return mConfService.getSelfOrgId();
        }
        return "";
    }

    /**
     * Picks the pending key in the order anonymous, link, verify-code and updates the media type.
     * A failure removes the callback without calling it and drops the service; a success leaves
     * the callback for onAnonymousJoinConfSuccessNotify. Listeners get the raw parameter in every
     * case.
     */
    @Override
    public void onAnonyEnterConfWithConfIdNotify(HwmConfOnAnonyEnterConfWithConfIdNotify.Param param) {
        HCLog.i(TAG, " onAnonyEnterConfWithConfIdNotify " + param.result + " desc: " + param.returnDesc);
        String callBackKey = "";
        if (callBacks.containsKey("HWMCONF_API_ANONYMOUS_JOIN_CONF")) {
            callBackKey = "HWMCONF_API_ANONYMOUS_JOIN_CONF";
        } else if (callBacks.containsKey("HWMCONF_API_LINK_JOIN_CONF")) {
            callBackKey = "HWMCONF_API_LINK_JOIN_CONF";
        } else if (callBacks.containsKey("HWMCONF_API_ANONYMOUS_JOIN_CONF_BY_VERIFY_CODE")) {
            callBackKey = "HWMCONF_API_ANONYMOUS_JOIN_CONF_BY_VERIFY_CODE";
        } else {
            HCLog.i(TAG, " callBackKey is null ");
        }
        HCLog.i(TAG, " onAnonyEnterConfWithConfIdNotify callBackKey: " + callBackKey);
        HwmCallback hwmCallback = callBacks.get(callBackKey);
        if(mConfService != null) {
            mConfService.setMediaType(param.isVideoConf == 1 ? 18 : 17);
        }
        if(hwmCallback != null) {
            if(param.result != 0) {
                removeCallbacks(callBackKey);
                mConfService = null;
            }
            else {
                HCLog.i(TAG," onAnonyEnterConfWithConfIdNotify result: " + param.result);
            }
        }
        ConfListenerManager.getInstance().notifyAnonyEnterConfWithConfId(param);
    }

    /**
     * Answers slider-auth or refresh requests, slider-auth first; the success payload is the
     * notification parameter itself.
     */
    @Override
    public void onCheckNeedSliderAuthNotify(HwmConfOnCheckNeedSliderAuthNotify.Param param) {
        HCLog.i(TAG, " onCheckNeedSliderAuthNotify " + param.result);
        String callBackKey = "";
        if (callBacks.containsKey("HWMCONF_API_NEED_SLIDER_AUTH")) {
            callBackKey = "HWMCONF_API_NEED_SLIDER_AUTH";
        } else if (callBacks.containsKey("HWMCONF_API_REFRESH_SLIDER")) {
            callBackKey = "HWMCONF_API_REFRESH_SLIDER";
        } else {
            HCLog.i(TAG, " callBackKey is null ");
        }
        HCLog.i(TAG, " onCheckNeedSliderAuthNotify callBackKey: " + callBackKey);
        HwmCallback hwmCallback = callBacks.get(callBackKey);
        if(hwmCallback != null) {
            if(param.result != 0) {
                hwmCallback.onFailed(param.result, "");
            }
            else {
                hwmCallback.onSuccess(param);
            }
            removeCallbacks(callBackKey);
        }
    }

    @Override
    public void onRequestVerifyCodeNotify(int result) {
        // Forwards the verify-code result to listeners; no parked callback is looked up here.
        ConfListenerManager.getInstance().notifyRequestVerifyCode(result);
    }

    /**
     * Like onAnonyEnterConfWithConfIdNotify, but only for the verify-code key: a failure removes
     * the callback without calling it and drops the service.
     */
    @Override
    public void onJoinAnonymousConfByVerifyCodeNotify(HwmConfOnAnonyEnterConfWithConfIdNotify.Param param) {
        HCLog.i(TAG, " onJoinAnonymousConfByVerifyCodeNotify " + param.result + " desc: " + param.returnDesc);
        HwmCallback hwmCallback = callBacks.get("HWMCONF_API_ANONYMOUS_JOIN_CONF_BY_VERIFY_CODE");
        if (mConfService != null)
        {
            mConfService.setMediaType(param.isVideoConf == 1 ? 18 : 17);
        }
        if (hwmCallback != null)
        {
            if (param.result != 0)
            {
                removeCallbacks("HWMCONF_API_ANONYMOUS_JOIN_CONF_BY_VERIFY_CODE");
                mConfService = null;
            } else
            {
                HCLog.i(TAG, " onJoinAnonymousConfByVerifyCodeNotify result: " + param.result);
            }
        }
        ConfListenerManager.getInstance().notifyJoinAnonymousConfByVerifyCode(param);
    }

    /**
     * A failure fails the caller and drops the conference. In both cases the key is removed, so
     * after a success here later join events no longer find the by-id callback.
     */
    @Override
    public void onJoinConfByIdResult(int result)
    {
        HCLog.i(TAG, " onJoinConfByIdResult result: " + result);
        HwmCallback hwmCallback = callBacks.get("HWMCONF_API_JOIN_CONF_BY_ID");
        if(hwmCallback == null)
        {
            HCLog.e(TAG, " onJoinConfByIdResult hwmCallback is null ");
            return;
        }
        if(result != 0)
        {
            hwmCallback.onFailed(result,"");
            changeConfStatus(ConfConstants.CONF_STATUS.CONF_IDLE);
            mConfService = null;
        }
        removeCallbacks("HWMCONF_API_JOIN_CONF_BY_ID");
    }

    /**
     * Answers muteAttendee with 0 on success.
     */
    @Override
    public void onMuteAttendeeResult(HwmConfOnMuteAttendeeResult.Param param)
    {
        HCLog.i(TAG, " onMuteAttendeeResult result: " + param.result + " isMute: " + param.isMute);
        HwmCallback hwmCallback = callBacks.get("HWMCONF_API_MUTE_ATTENDEE");
        if(hwmCallback == null)
        {
            HCLog.e(TAG, " onMuteAttendeeResult hwmCallback is null ");
            return;
        }

        if(param.result == 0)
        {
            hwmCallback.onSuccess(0);
        }
        else
        {
            hwmCallback.onFailed(param.result,"");
        }
        removeCallbacks("HWMCONF_API_MUTE_ATTENDEE");
    }

    /**
     * Answers hangupAttendee with 0 on success.
     */
    @Override
    public void onHangUpAttendeeResult(HwmConfOnHangupAttendeeResult.Param param)
    {
        HCLog.i(TAG, " onHangUpAttendeeResult result: " + param.result);

        HwmCallback hwmCallback = callBacks.get("HWMCONF_API_HANGUP_ATTENDEE");
        if(hwmCallback == null)
        {
            HCLog.e(TAG, " onHangUpAttendeeResult hwmCallback is null ");
            return;
        }
        if(param.result == 0)
        {
            hwmCallback.onSuccess(0);
        }
        else
        {
            hwmCallback.onFailed(param.result,"");
        }

        removeCallbacks("HWMCONF_API_HANGUP_ATTENDEE");
    }

    /**
     * Answers changeAttendeeNickName with 0 on success.
     */
    @Override
    public void onRenameSiteNotify(int result)
    {
        HCLog.i(TAG, " onRenameSiteNotify result: " + result);
        HwmCallback hwmCallback = callBacks.get("HWMCONF_API_CHANGE_ATTENDEE_NICK_NAME");

        if(hwmCallback == null)
        {
            HCLog.e(TAG, " onRenameSiteNotify hwmCallback is null ");
            return;
        }

        if(result == 0)
        {
            hwmCallback.onSuccess(0);
        }
        else
        {
            hwmCallback.onFailed(result,"");
        }

        removeCallbacks("HWMCONF_API_CHANGE_ATTENDEE_NICK_NAME");
    }

    /**
     * Answers allowAttendeeUnMute with 0 on success.
     */
    @Override
    public void onModifyUnmuteNotify(HwmConfOnModifyUnmuteNotify.Param param)
    {
        HCLog.i(TAG, " onModifyUnmuteNotify result: " + param.result + " isAllow: " + param.isAllow);
        HwmCallback hwmCallback = callBacks.get("HWMCONF_API_ALLOW_ATTENDEE_UNMUTE");
        if(hwmCallback == null)
        {
            HCLog.e(TAG, " onModifyUnmuteNotify hwmCallback is null ");
            return;
        }
        if(param.result == 0)
        {
            hwmCallback.onSuccess(0);
        }
        else
        {
            hwmCallback.onFailed(param.result,"");
        }

        removeCallbacks("HWMCONF_API_ALLOW_ATTENDEE_UNMUTE");
    }

    /**
     * onMuteMessageResult answers with the SDK's isMute flag.
     */
    @Override
    public void muteMessage(boolean isMute, HwmCallback<Boolean> callback)
    {

        if(callback == null)
        {
            return;
        }
        if(mConfService == null)
        {
            callback.onFailed(-1, "");
            return;
        }
        putCallbacks("HWMCONF_API_MUTE_MESSAGE", callback);
        int result = mConfService.muteMessage(isMute);
        if(result != 0)
        {
            callback.onFailed(result, "");
            removeCallbacks("HWMCONF_API_MUTE_MESSAGE");

        }
    }

    @Override
    public void onReInviteResultNotify() {
        // Forwards the re-invite result to listeners.
        ConfListenerManager.getInstance().notifyReInviteResult();
    }


    @Override
    public void onAudienceListUpdate(List<HwmAudienceInfo> list) {
        // Stores the audience list and notifies listeners while a conference exists.
        processAudienceList(list);
    }

    /**
     * Each step compares with the stored value and notifies only on change; the user id is updated
     * quietly.
     */
    @Override
    public void onConfSelfInfoNotify(HwmConfOnSelfInfo hwmConfOnSelfInfo)
    {
        if(hwmConfOnSelfInfo == null)
        {
            return;
        }

        processSelfMuteChanged(hwmConfOnSelfInfo.getIsMute() == 1);
        processSelfUserIdChanged(hwmConfOnSelfInfo.getUserId());
        processSelfHandsUpChanged(hwmConfOnSelfInfo.getHandState() == 1);
        processAllowSpeakStateChanged(hwmConfOnSelfInfo.getSpeakable() == 1);
        processSelfNameChanged(hwmConfOnSelfInfo.getName());
    }

    /**
     * Answers allowAudienceSpeak with null on success.
     */
    @Override
    public void onAllowAudienceSpeakResult(int result)
    {
        HCLog.i(TAG, " onAllowAudienceSpeakResult result: " + result);
        HwmCallback hwmCallback = callBacks.get("HWMCONF_API_ALLOW_AUDIENCE_SPEAK");
        if(hwmCallback != null)
        {
            if(result != 0)
            {
                hwmCallback.onFailed(result, "");
            }
            else
            {
                hwmCallback.onSuccess(null);
            }
            removeCallbacks("HWMCONF_API_ALLOW_AUDIENCE_SPEAK");
        }
    }

    /**
     * Answers allowAudienceJoin with null on success.
     */
    @Override
    public void onAllowAudienceJoinResult(int result)
    {
        HCLog.i(TAG, " onAllowAudienceJoinResult result: " + result);
        HwmCallback hwmCallback = callBacks.get("HWMCONF_API_ALLOW_AUDIENCE_JOIN");
        if(hwmCallback != null)
        {
            if(result != 0)
            {
                hwmCallback.onFailed(result, "");
            }
            else
            {
                hwmCallback.onSuccess(null);
            }
            removeCallbacks("HWMCONF_API_ALLOW_AUDIENCE_JOIN");
        }

    }

    /**
     * Answers pauseConf with null on success.
     */
    @Override
    public void onPauseConfResult(int result)
    {
        HCLog.i(TAG, " onPauseConfResult result: " + result);
        HwmCallback hwmCallback = callBacks.get("HWMCONF_API_PAUSE_CONF");
        if(hwmCallback != null)
        {
            if(result != 0)
            {
                hwmCallback.onFailed(result, "");
            }
            else
            {
                hwmCallback.onSuccess(null);
            }
            removeCallbacks("HWMCONF_API_PAUSE_CONF");
        }

    }

    /**
     * Answers the first pending join callback in the order by-id, one-key, link with the video
     * flag forced on and the role and type from the waiting-room info, then copies that info into
     * the service.
     */
    @Override
    public void onWaitingRoomInfoNotify(HwmConfWaitInfo info) {
        HCLog.i(TAG, " onWaitingRoomInfoNotify ");
        String callBackKey = "";
        if (callBacks.containsKey("HWMCONF_API_JOIN_CONF_BY_ID")) {
            callBackKey = "HWMCONF_API_JOIN_CONF_BY_ID";
        } else if (callBacks.containsKey("HWMCONF_API_JOIN_CONF_ONE_KEY")) {
            callBackKey = "HWMCONF_API_JOIN_CONF_ONE_KEY";
        } else if (callBacks.containsKey("HWMCONF_API_LINK_JOIN_CONF")) {
            callBackKey = "HWMCONF_API_LINK_JOIN_CONF";
        } else {
            HCLog.i(TAG, " onWaitingRoomInfoNotify callBackKey is empty ");
        }
        if(!TextUtils.isEmpty(callBackKey)) {
            HwmCallback hwmCallback = callBacks.get(callBackKey);
            if (hwmCallback != null) {
                JoinConfReturnParam  joinConfResult = new JoinConfReturnParam();
                joinConfResult.setVideo(true);
                joinConfResult.setConfRole(ConfRole.valueOf(info.getRole()));
                joinConfResult.setConfType( info.getIsWebinar() == 1 ? ConfType.WEBINAR : ConfType.NORMAL );
                hwmCallback.onSuccess(joinConfResult);
            }
            removeCallbacks(callBackKey);
        }
        setConfInfo(info);
    }

    /**
     * Forces media type 18, the video value, and formats the start and end millisecond strings in
     * UTC. End time, audience URI and password, id and subject are overwritten as received, even
     * when null, and listeners get one detail notification.
     */
    private void setConfInfo(HwmConfWaitInfo info) {
        if (mConfService != null) {
            mConfService.setMediaType(18);
            mConfService.getConfInfo().setConfType(info.getIsWebinar() == 1 ? ConfType.WEBINAR : ConfType.NORMAL);
            mConfService.setConfRole(ConfRole.valueOf(info.getRole()));
            mConfService.setConfPaused(info.getIsPause() == 1);
            mConfService.setAllowAudienceJoin(info.getAllowAudience() == 1);
            mConfService.setWaitingRoomUri(info.getCoverPageUri());
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            format.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
            String confStartTime = format.format(new Date(StringUtil.string2Long(info.getStartTime(), (long) 0)));
            if (confStartTime != null && !confStartTime.equals(mConfService.getConfInfo().getConfStartTime())) {
                mConfService.getConfInfo().setConfStartTime(confStartTime);
            }
            String confEndTime = format.format(new Date(StringUtil.string2Long(info.getEndTime(), (long) 0)));
            mConfService.getConfInfo().setConfEndTime(confEndTime);
            mConfService.getConfInfo().setAudienceJoinUri(info.getAudienceJoinUri());
            mConfService.getConfInfo().setAudienceJoinPwd(info.getAudiencePwd());
            mConfService.getConfInfo().setConfId(info.getConfId());
            mConfService.getConfInfo().setConfSubject(info.getConfSubject());
            ConfListenerManager.getInstance().notifyConfDetailChanged(mConfService.getConfInfo());
        } else {
            HCLog.e(TAG, " onWaitingRoomInfoNotify mConfService is null ");
        }
    }

    /**
     * Answers setLanguageChannel with null on success; this handler does not remove the key.
     */
    @Override
    public void onSetLanguageChannelResult(HwmConfOnSetLanguageChannelResult.Param param)
    {
        HCLog.i(TAG, "onSetLanguageChannelResult result: " + param.result);
        HwmCallback hwmCallback = callBacks.get("HWMCONF_API_SET_LANGUAGE_CHANNEL");
        if(hwmCallback != null)
        {
            if(param.result != 0)
            {
                hwmCallback.onFailed(param.result, "");
            }
            else
            {
                hwmCallback.onSuccess(null);
            }
        }
    }

    /**
     * Updates the self user id quietly, with no listener notification.
     */
    private void processSelfUserIdChanged(int selfUserId)
    {
        if(mConfService != null && mConfService.getSelfUserId() != selfUserId)
        {
            mConfService.setSelfUserId(selfUserId);
        }
    }

    /**
     * Stores the list as received and notifies with the stored list; it does nothing without a
     * conference. Synchronized with processAttendeeList.
     */
    private synchronized void processAudienceList(List<HwmAudienceInfo> list)
    {
        if(mConfService == null)
        {
            HCLog.e(TAG, " ConfService is null ");
            return;
        }
        mConfService.setAudienceList(list);
        ConfListenerManager.getInstance().notifyAudienceListUpdate(mConfService.getAudienceList());
    }

    /**
     * Precondition: mConfService must be non-null; every caller here checks that first. It records
     * the mode for getLeaveMode before asking the SDK to leave.
     */
    private int doLeaveConf(final int leaveMode)
    {
        this.leaveMode = leaveMode;
        return mConfService.leaveConf(leaveMode);
    }

    @Override
    public int setHighResolutionFirst(boolean isHighResolutionFirst) {
        // Goes straight to the conference interface, so it works without a conference; true maps
        // to 1 and false to 0.
        return HwmConfInterface.getInstance().setHighResolutionPriority(isHighResolutionFirst ? 1 : 0);
    }

    @Override
    public int getSelfListenChannel()
    {
        if(mConfService != null)
        {
            return mConfService.getSelfListenChannel();
        }
        // Channel 0 is returned when there is no conference.
        return 0;
    }

    @Override
    public int getSelfSpeakChannel()
    {
        if(mConfService != null)
        {
            return mConfService.getSelfSpeakChannel();
        }
        return 0;
    }

    /**
     * onSetLanguageChannelResult answers with null on success.
     */
    @Override
    public void setLanguageChannel(HwmLanguageChannelParam param, HwmCallback<Void> callback)
    {
        if(callback == null)
        {
            return;
        }
        if(mConfService == null)
        {
            callback.onFailed(-1, "");
            return;
        }
        putCallbacks("HWMCONF_API_SET_LANGUAGE_CHANNEL", callback);
        final int result = mConfService.setLanguageChannel(param);
        if(result != 0)
        {
            callback.onFailed(result, "");
            removeCallbacks("HWMCONF_API_SET_LANGUAGE_CHANNEL");
        }
    }

    @Override
    public List<HwmConfLanguageChannelInfo> getLanguageChannel()
    {
        if(mConfService != null)
        {
            return mConfService.getSupportListenChannel();
        }
        // Returns null when there is no conference, not an empty list.
        return null;
    }

    @Override
    public boolean isEnableLanguageInterpretation()
    {
        if(mConfService != null)
        {
            return mConfService.isEnableLanguageInterpretation();
        }
        return false;
    }

    @Override
    public boolean isInterpreter()
    {
        if(mConfService != null)
        {
            return mConfService.isInterpreter();
        }
        return false;
    }

    @Override
    public boolean isSelfConfirmInterpreter()
    {
        if(mConfService != null)
        {
            return mConfService.isSelfConfirmInterpreter();
        }
        return false;
    }

    @Override
    public int setExternalVideoCapture(boolean isOpen)
    {
        // Passed straight to the SDK manager; it does not need a conference.
        return TupConfSDKManager.getInstance().setExternalVideoCapture(isOpen);
    }

    /**
     * Called once per frame. Without a conference each call fails with -1; audio-only conferences
     * return without calling back. Each frame re-parks the callback, replacing the previous one.
     * Both error paths share logTimes, so only every 500th failure is logged.
     */
    @Override
    public void pushExternalVideoFrame(final VideoFrameParam param, HwmCallback<Void> hwmCallback)
    {
        if(hwmCallback == null)
        {
            return;
        }
        if(mConfService == null)
        {
            hwmCallback.onFailed(-1, "");
            if(logTimes % 500 == 0)
            {
                HCLog.e(TAG, " pushExternalVideoFrame result：mConfService is null ");
            }
            logTimes++;
            return;
        }
        if(!mConfService.isVideo())
        {
            return;
        }
        putCallbacks("HWMCONF_API_SET_CAPTURE_INPUT", hwmCallback);
        final int result = mConfService.pushExternalVideoFrame(param);
        if(result != 0)
        {
            hwmCallback.onFailed(result, "");
            removeCallbacks("HWMCONF_API_SET_CAPTURE_INPUT");
            if(logTimes % 500 == 0)
            {
                HCLog.e(TAG, " pushExternalVideoFrame failed, result: " + result);
            }
            logTimes++;
        }
    }

    @Override
    public void setLocalVideoMirrorType(MirrorType type) {
        // Passed straight to the SDK manager.
        TupConfSDKManager.getInstance().setLocalVideoMirrorType(type);
    }

    /**
     * Conference info results triggered by member-list changes are not acted on here; the method
     * does nothing.
     */
    @Override
    public void onConfInfoWhenMemberListChange(HwmConfOnGetConfInfoResult.Param hwmConfOnGetConfInfoResult) {

    }
}
