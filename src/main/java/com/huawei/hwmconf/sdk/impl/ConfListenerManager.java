/*
 * Broadcasts conference events from the SDK to every registered ConfListener. A lazily created
 * singleton keeps one copy-on-write list of listeners, filled through addListener and emptied
 * through removeListener. Each notify method walks that list and invokes one matching callback
 * with its arguments unchanged, catching a RuntimeException per listener so one failing listener
 * does not stop delivery to the rest. Ten of the notify methods wrap the loop in a Runnable handed
 * to HwmContext.runOnMainThread; the others call listeners on whichever thread invoked the notify
 * method. Listeners are called in the order they were registered.
 */
package com.huawei.hwmconf.sdk.impl;

import com.huawei.conflogic.HwmAudienceInfo;
import com.huawei.conflogic.HwmConfLanguageChannelInfo;
import com.huawei.conflogic.HwmConfOnAnonyEnterConfWithConfIdNotify;
import com.huawei.conflogic.HwmConfOnConfIncomingNotify;
import com.huawei.conflogic.HwmDomainIpPair;
import com.huawei.conflogic.HwmParticipantInfo;
import com.huawei.conflogic.HwmSpeakerInfo;
import com.huawei.conflogic.HwmSvcShowLevelParam;
import com.huawei.conflogic.HwmSvcWatchInd;
import com.huawei.hwmconf.sdk.ConfListener;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfBaseInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfRole;
import com.huawei.hwmconf.sdk.model.conf.entity.JoinConfResult;
import com.huawei.hwmconf.sdk.model.conf.entity.JoinConfReturnParam;
import com.huawei.hwmconf.sdk.model.conf.entity.ReCallInfo;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Package-private, so only SDK code in this package can reach the notify methods; outside code
 * reaches the public registration methods through the instance returned by getInstance.
 */
class ConfListenerManager {
    /**
     * Shared log tag; every catch block below logs under it, reached through the class name even
     * though it is in scope.
     */
    private static final String TAG = ConfListenerManager.class.getSimpleName();
    /**
     * Copy-on-write means each for-each loop below iterates a snapshot taken when the loop starts.
     * A listener added or removed during a notification, even from inside a callback, causes no
     * ConcurrentModificationException and does not change who receives the event in progress. Each
     * add or remove copies the whole array, which suits a list that changes rarely and is read on
     * every event.
     */
    private final CopyOnWriteArrayList<ConfListener> mConfListenerList = new CopyOnWriteArrayList<>();

    /**
     * Created on first call to getInstance and never reset; volatile makes the published reference
     * visible to threads reading the field directly.
     */
    private static volatile ConfListenerManager mInstance = null;

    /**
     * The whole method is synchronized, so two threads racing on the first call cannot create two
     * managers; the cost is a lock on every call, including after creation.
     */
    public synchronized static ConfListenerManager getInstance() {
        if (mInstance == null) {
            mInstance = new ConfListenerManager();
        }
        return mInstance;
    }

    /**
     * Hands out the backing list itself rather than a copy, so changes made through it reach the
     * same list the notify methods iterate, without going through the null and duplicate checks in
     * addListener.
     */
    List<ConfListener> getConfListenerList() {
        return mConfListenerList;
    }

    /**
     * The listener is logged before the checks, so a null or repeated registration still produces
     * a log line.
     */
    public void addListener(ConfListener listener) {
        HCLog.i(TAG, " addListener: " + listener);
        // Null is ignored, and a listener already present by equals is not added again, so each
        // listener receives one call per event. For example, registering the same instance twice
        // leaves one entry.
        if (listener != null && !mConfListenerList.contains(listener)) {
            mConfListenerList.add(listener);
        }
    }

    /**
     * Removes the first equal entry; passing null or a listener that was never added leaves the
     * list unchanged and throws nothing.
     */
    public void removeListener(ConfListener listener) {
        HCLog.i(TAG, " removeListener: " + listener);
        mConfListenerList.remove(listener);
    }

    /**
     * Runs the callbacks on the caller's thread and hands every listener the same list instance
     * that was passed in. No log line is written here, unlike most notify methods.
     */
    void notifyAttendeeListUpdate(List<HwmParticipantInfo> attendeeList) {
        for (ConfListener listener : mConfListenerList) {
            // Only RuntimeException is caught, so an Error thrown by a listener escapes and the
            // remaining listeners in the snapshot are not called; a caught exception is logged by
            // its toString alone, without a stack trace.
            try {
                listener.onAttendeeListUpdate(attendeeList);
            } catch (RuntimeException e) {
                HCLog.e(ConfListenerManager.TAG, e.toString());
            }
        }
    }

    /**
     * Same pattern as the other synchronous notifiers: log the value, then call each listener in
     * turn on the current thread.
     */
    void notifySelfHandsStatusChanged(boolean isHandsUp) {
        HCLog.i(TAG, " notifySelfHandsStatusChanged isHandsUp: " + isHandsUp);
        for (ConfListener listener : mConfListenerList) {
            try {
                listener.onSelfHandsStatusChanged(isHandsUp);
            } catch (RuntimeException e) {
                HCLog.e(ConfListenerManager.TAG, e.toString());
            }
        }
    }

    void notifyAllMuteChanged(boolean isAllMute) {
        HCLog.i(TAG, " notifyAllMuteChanged isAllMute: " + isAllMute);
        for (ConfListener listener : mConfListenerList) {
            try {
                listener.onAllMuteStatusChanged(isAllMute);
            } catch (RuntimeException e) {
                HCLog.e(ConfListenerManager.TAG, e.toString());
            }
        }
    }

    void notifyMessageMuteStateChanged(boolean isMessageMute) {
        HCLog.i(TAG, " notifyMessageMuteStateChanged: " + isMessageMute);
        for (ConfListener listener : mConfListenerList) {
            try {
                listener.onMessageMuteStatusChanged(isMessageMute);
            } catch (RuntimeException e) {
                HCLog.e(ConfListenerManager.TAG, e.toString());
            }
        }
    }

    /**
     * The count is forwarded as given; no range check is made, so zero or a negative number
     * reaches listeners unchanged.
     */
    void notifyAttendeeCountChanged(int count) {
        HCLog.i(TAG, " notifyAttendeeCountChanged count： " + count);
        for (ConfListener listener : mConfListenerList) {
            try {
                listener.onAttendeeCountChanged(count);
            } catch (RuntimeException e) {
                HCLog.e(ConfListenerManager.TAG, e.toString());
            }
        }
    }

    /**
     * Mirrors notifyAttendeeCountChanged but targets onAudienceCountChanged.
     */
    void notifyAudienceCountChanged(int count) {
        HCLog.i(TAG, " notifyAudienceCountChanged count： " + count);
        for (ConfListener listener : mConfListenerList) {
            try {
                listener.onAudienceCountChanged(count);
            } catch (RuntimeException e) {
                HCLog.e(ConfListenerManager.TAG, e.toString());
            }
        }
    }

    /**
     * Both flags are passed together in one callback, so a listener sees the self role and whether
     * any chairman exists as one consistent pair.
     */
    void notifySelfRoleChanged(boolean isChairMan, boolean hasChairman) {
        HCLog.i(TAG, " notifySelfRoleChanged isChairMan： " + isChairMan + " hasChairman: " + hasChairman);
        for (ConfListener listener : mConfListenerList) {
            try {
                listener.onSelfRoleChanged(isChairMan, hasChairman);
            } catch (RuntimeException e) {
                HCLog.e(ConfListenerManager.TAG, e.toString());
            }
        }
    }

    /**
     * The parameter is final because the anonymous Runnable below captures it.
     */
    void notifyConfRoleChanged(final ConfRole confRole) {
        HCLog.i(TAG, " notifyConfRoleChanged confRole： " + confRole);
        // The loop sits inside the Runnable, so the listener snapshot is taken when run executes
        // rather than when this method is called; listeners added or removed in between are
        // reflected.
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ConfListener listener : mConfListenerList) {
                    try {
                        listener.onSelfConfRoleChanged(confRole);
                    } catch (RuntimeException e) {
                        HCLog.e(ConfListenerManager.TAG, e.toString());
                    }
                }
            }
        });
    }

    /**
     * The name is passed through StringUtil.formatString for the log line only; listeners receive
     * the name exactly as given.
     */
    void notifyHandsUpChanged(final int count, String name) {
        HCLog.i(TAG, " notifyHandsUpChanged count: " + count + " name: " + StringUtil.formatString(name));
        for (ConfListener listener : mConfListenerList) {
            try {
                listener.onHandsUpChangeNotify(count, name);
            } catch (RuntimeException e) {
                HCLog.e(ConfListenerManager.TAG, e.toString());
            }
        }
    }

    void notifySvcConfChanged(boolean isSvcConf) {
        HCLog.i(TAG, " notifySvcConfChanged isSvc: " + isSvcConf);
        for (ConfListener listener : mConfListenerList) {
            try {
                listener.onSvcConfNotify(isSvcConf);
            } catch (RuntimeException e) {
                HCLog.e(ConfListenerManager.TAG, e.toString());
            }
        }
    }

    /**
     * The status code is forwarded unchanged; this class gives no meaning to particular values.
     */
    void notifyConfStatusChanged(int status) {
        HCLog.i(TAG, " notifyConfStatusChanged status: " + status);
        for (ConfListener listener : mConfListenerList) {
            try {
                listener.onConfStatusChanged(status);
            } catch (RuntimeException e) {
                HCLog.e(ConfListenerManager.TAG, e.toString());
            }
        }
    }

    /**
     * Delivered through HwmContext.runOnMainThread like notifyConfRoleChanged, whereas
     * notifyConfDetailChanged, which also carries a ConfInfo, calls listeners on the current
     * thread.
     */
    void notifyConfInfo(final ConfInfo confInfo) {
        HCLog.i(TAG, " notifyConfInfo ");
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ConfListener listener : mConfListenerList) {
                    try {
                        listener.onConfInfoNotify(confInfo);
                    } catch (RuntimeException e) {
                        HCLog.e(ConfListenerManager.TAG, e.toString());
                    }
                }
            }
        });
    }

    void notifyAllowUnMuteChanged(boolean isAllowUnMute) {
        HCLog.i(TAG, " notifyAllowUnMuteChanged isAllowUnMute: " + isAllowUnMute);
        for (ConfListener listener : mConfListenerList) {
            try {
                listener.onAllowUnMuteStatusChanged(isAllowUnMute);
            } catch (RuntimeException e) {
                HCLog.e(ConfListenerManager.TAG, e.toString());
            }
        }
    }

    void notifySelfConfMuteChanged(boolean isMute) {
        HCLog.i(TAG, " notifySelfConfMuteChanged isMute: " + isMute);
        for (ConfListener listener : mConfListenerList) {
            try {
                listener.onSelfConfMuteStatusChanged(isMute);
            } catch (RuntimeException e) {
                HCLog.e(ConfListenerManager.TAG, e.toString());
            }
        }
    }

    void notifyConfLockStateChanged(boolean isLocked) {
        HCLog.i(TAG, " notifyConfLockStateChanged: " + isLocked);
        for (ConfListener listener : mConfListenerList) {
            try {
                listener.onConfLockStateChanged(isLocked);
            } catch (RuntimeException e) {
                HCLog.e(ConfListenerManager.TAG, e.toString());
            }
        }
    }

    void notifyShareLockStateChanged(boolean isShareLocked) {
        HCLog.i(TAG, " notifyShareLockStateChanged: " + isShareLocked);
        for (ConfListener listener : mConfListenerList) {
            try {
                listener.onShareLockStateChanged(isShareLocked);
            } catch (RuntimeException e) {
                HCLog.e(ConfListenerManager.TAG, e.toString());
            }
        }
    }

    /**
     * Carries no data; listeners learn only that the event happened.
     */
    void notifyReInviteResult() {
        HCLog.i(TAG, " notifyReInviteResult ");
        for (ConfListener listener : mConfListenerList) {
            try {
                listener.onReInviteResultNotify();
            } catch (RuntimeException e) {
                HCLog.e(ConfListenerManager.TAG, e.toString());
            }
        }
    }

    /**
     * The session id is logged and forwarded so a listener can tie the verify-code request to a
     * session.
     */
    void notifyRequestVerifyCode(int sessionId) {
        HCLog.i(TAG, " notifyRequestVerifyCode " + sessionId);
        for (ConfListener listener : mConfListenerList) {
            try {
                listener.onRequestVerifyCodeNotify(sessionId);
            } catch (RuntimeException e) {
                HCLog.e(ConfListenerManager.TAG, e.toString());
            }
        }
    }

    void notifyConfImGroupIdChanged(long imGroupId) {
        HCLog.i(TAG, " notifyConfImGroupIdChanged: " + imGroupId);
        for (ConfListener listener : mConfListenerList) {
            try {
                listener.onConfImGroupIdChanged(imGroupId);
            } catch (RuntimeException e) {
                HCLog.e(ConfListenerManager.TAG, e.toString());
            }
        }
    }

    /**
     * No log line is written for this event, so connection changes show in logs only if a listener
     * logs them.
     */
    void notifyConfConnected(boolean isConfConnected) {
        for (ConfListener listener : mConfListenerList) {
            try {
                listener.onConfConnected(isConfConnected);
            } catch (RuntimeException e) {
                HCLog.e(ConfListenerManager.TAG, e.toString());
            }
        }
    }

    void notifyAudienceListUpdate(List<HwmAudienceInfo> audienceList) {
        for (ConfListener listener : mConfListenerList) {
            try {
                listener.onAudienceListUpdate(audienceList);
            } catch (RuntimeException e) {
                HCLog.e(ConfListenerManager.TAG, e.toString());
            }
        }
    }

    /**
     * Takes the same parameter type as notifyAnonyEnterConfWithConfId but routes it to a different
     * callback, so callers must pick the method matching the event they received.
     */
    void notifyJoinAnonymousConfByVerifyCode(HwmConfOnAnonyEnterConfWithConfIdNotify.Param result) {
        for (ConfListener listener : mConfListenerList) {
            try {
                listener.onJoinAnonymousConfByVerifyCodeNotify(result);
            } catch (RuntimeException e) {
                HCLog.e(ConfListenerManager.TAG, e.toString());
            }
        }
    }

    void notifyConfDetailChanged(ConfInfo confInfo) {
        for (ConfListener listener : mConfListenerList) {
            try {
                listener.onConfDetailNotify(confInfo);
            } catch (RuntimeException e) {
                HCLog.e(ConfListenerManager.TAG, e.toString());
            }
        }
    }

    void notifySpeakersList(List<HwmSpeakerInfo> speakers) {
        for (ConfListener listener : mConfListenerList) {
            try {
                listener.onSpeakersListNotify(speakers);
            } catch (RuntimeException e) {
                HCLog.e(ConfListenerManager.TAG, e.toString());
            }
        }
    }

    /**
     * Forwards the list reference as received, including an empty or null list.
     */
    void notifyConfListChanged(List<ConfBaseInfo> confBaseInfos) {
        for (ConfListener listener : mConfListenerList) {
            try {
                listener.onGetConfListNotify(confBaseInfos);
            } catch (RuntimeException e) {
                HCLog.e(ConfListenerManager.TAG, e.toString());
            }
        }
    }

    /**
     * Has no arguments; a listener that needs the data must fetch it elsewhere.
     */
    void notifyVmrListChanged() {
        for (ConfListener listener : mConfListenerList) {
            try {
                listener.onGetVmrListSuccess();
            } catch (RuntimeException e) {
                HCLog.e(ConfListenerManager.TAG, e.toString());
            }
        }
    }

    /**
     * Both the numeric reason and the session info string are written to the log and forwarded
     * unchanged to every listener.
     */
    void notifyJoinConfFailed(int reason, String sessionInfo) {
        HCLog.i(TAG, " notifyJoinConfFailed result: " + reason + " reason: " + sessionInfo);
        for (ConfListener listener : mConfListenerList) {
            try {
                listener.onJoinConfFailedNotify(reason, sessionInfo);
            } catch (RuntimeException e) {
                HCLog.e(ConfListenerManager.TAG, e.toString());
            }
        }
    }

    /**
     * Password-error and need-password cases go to separate callbacks (see notifyJoinConfNeedPwd),
     * both carrying a JoinConfResult.
     */
    void notifyJoinConfPswError(JoinConfResult result) {
        for (ConfListener listener : mConfListenerList) {
            try {
                listener.onJoinConfPswErrorNotify(result);
            } catch (RuntimeException e) {
                HCLog.e(ConfListenerManager.TAG, e.toString());
            }
        }
    }

    void notifyVideoAttendeeListUpdate(List<HwmParticipantInfo> videoAttendeeList) {
        for (ConfListener listener : mConfListenerList) {
            try {
                listener.onVideoAttendeeListUpdate(videoAttendeeList);
            } catch (RuntimeException e) {
                HCLog.e(ConfListenerManager.TAG, e.toString());
            }
        }
    }

    /**
     * No logging; the Param object is forwarded as is.
     */
    void notifyAnonyEnterConfWithConfId(HwmConfOnAnonyEnterConfWithConfIdNotify.Param param) {
        for (ConfListener listener : mConfListenerList) {
            try {
                listener.onAnonyEnterConfWithConfIdNotify(param);
            } catch (RuntimeException e) {
                HCLog.e(ConfListenerManager.TAG, e.toString());
            }
        }
    }

    void notifyLowNetQuality() {
        HCLog.i(TAG, " notifyLowNetQuality ");
        for (ConfListener listener : mConfListenerList) {
            try {
                listener.onLowNetQualityNotify();
            } catch (RuntimeException e) {
                HCLog.e(ConfListenerManager.TAG, e.toString());
            }
        }
    }

    void notifyJoinConfNeedPwd(JoinConfResult result) {
        for (ConfListener listener : mConfListenerList) {
            try {
                listener.onJoinConfNeedPwdNotify(result);
            } catch (RuntimeException e) {
                HCLog.e(ConfListenerManager.TAG, e.toString());
            }
        }
    }

    void notifyConfIncoming(HwmConfOnConfIncomingNotify notify) {
        for (ConfListener listener : mConfListenerList) {
            try {
                listener.onConfIncoming(notify);
            } catch (RuntimeException e) {
                HCLog.e(ConfListenerManager.TAG, e.toString());
            }
        }
    }

    /**
     * The session info string is forwarded to listeners but left out of the log line, which
     * records only the flag and the attendee id.
     */
    void notifyBroadcastChanged(boolean isBroadcast, int broadcastAttendeeId, String sessionInfo) {
        HCLog.i(TAG, " notifyBroadcastChanged isBroadcast: " + isBroadcast + " broadcastUserId: " + broadcastAttendeeId);
        for (ConfListener listener : mConfListenerList) {
            try {
                listener.onBroadcastChangeNotify(isBroadcast, broadcastAttendeeId, sessionInfo);
            } catch (RuntimeException e) {
                HCLog.e(ConfListenerManager.TAG, e.toString());
            }
        }
    }

    void notifyRecordPermissionChanged(boolean hasRecordPermission) {
        HCLog.i(TAG, " notifyRecordPermissionChanged isHasPermission: " + hasRecordPermission);
        for (ConfListener listener : mConfListenerList) {
            try {
                listener.onRecordPermissionNotify(hasRecordPermission);
            } catch (RuntimeException e) {
                HCLog.e(ConfListenerManager.TAG, e.toString());
            }
        }
    }

    void notifyLocalNetQualityChanged(HwmSvcShowLevelParam info) {
        for (ConfListener listener : mConfListenerList) {
            try {
                listener.onLocalNetQualityChangeNotify(info);
            } catch (RuntimeException e) {
                HCLog.e(ConfListenerManager.TAG, e.toString());
            }
        }
    }

    /**
     * The AI record state code is logged under the listener callback's name and forwarded
     * unchanged.
     */
    void notifyAIConfRecordStateChanged(int aiRecordState) {
        HCLog.i(TAG, " onAIConfRecordStateNotify aiRecState: " + aiRecordState);
        for (ConfListener listener : mConfListenerList) {
            try {
                listener.onAIConfRecordStateNotify(aiRecordState);
            } catch (RuntimeException e) {
                HCLog.e(ConfListenerManager.TAG, e.toString());
            }
        }
    }

    /**
     * The list is captured by the Runnable, so whatever it holds when run executes on the main
     * thread is what listeners see.
     */
    void notifyWatchSiteChanged(final List<HwmSvcWatchInd> hwmSvcWatchIndList) {
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ConfListener listener : mConfListenerList) {
                    try {
                        listener.onWatchNotify(hwmSvcWatchIndList);
                    } catch (RuntimeException e) {
                        HCLog.e(ConfListenerManager.TAG, e.toString());
                    }
                }
            }
        });
    }

    /**
     * Logged at info level because the end reason is forwarded unchanged and listeners receive
     * nothing else about why the conference ended.
     */
    void notifyConfEnded(int reason) {
        HCLog.i(TAG, " notifyConfEnded result: " + reason);
        for (ConfListener listener : mConfListenerList) {
            try {
                listener.onConfEnded(reason);
            } catch (RuntimeException e) {
                HCLog.e(ConfListenerManager.TAG, e.toString());
            }
        }
    }

    void notifyWatchAttendeeLeave(String siteId) {
        for (ConfListener listener : mConfListenerList) {
            try {
                listener.onWatchAttendeeLeaveNotify(siteId);
            } catch (RuntimeException e) {
                HCLog.e(ConfListenerManager.TAG, e.toString());
            }
        }
    }

    /**
     * Only the recall type is logged; the ReCallInfo object itself is forwarded without logging
     * its contents.
     */
    void notifyReCall(ReCallInfo reCallInfo, int reCallType) {
        HCLog.i(TAG, " notifyReCall  type: " + reCallType);
        for (ConfListener listener : mConfListenerList) {
            try {
                listener.onRecallNotify(reCallInfo, reCallType);
            } catch (RuntimeException e) {
                HCLog.e(ConfListenerManager.TAG, e.toString());
            }
        }
    }

    void notifyRecallConnected(int reCallSource) {
        for (ConfListener listener : mConfListenerList) {
            try {
                listener.onRecallConnectedNotify(reCallSource);
            } catch (RuntimeException e) {
                HCLog.e(ConfListenerManager.TAG, e.toString());
            }
        }
    }

    void notifyMediaTraceLog(String sessionInfo) {
        for (ConfListener listener : mConfListenerList) {
            try {
                listener.onMediaTraceLogNotify(sessionInfo);
            } catch (RuntimeException e) {
                HCLog.e(ConfListenerManager.TAG, e.toString());
            }
        }
    }

    void notifyServerIpChanged(HwmDomainIpPair info) {
        for (ConfListener listener : mConfListenerList) {
            try {
                listener.onServerIpChangeNotify(info);
            } catch (RuntimeException e) {
                HCLog.e(ConfListenerManager.TAG, e.toString());
            }
        }
    }

    /**
     * The type code is passed through without logging or validation.
     */
    void notifyMediaNoStream(int type) {
        for (ConfListener listener : mConfListenerList) {
            try {
                listener.onMediaNoStreamNotify(type);
            } catch (RuntimeException e) {
                HCLog.e(ConfListenerManager.TAG, e.toString());
            }
        }
    }

    void notifyCallTransToConfNotify() {
        HCLog.i(TAG, " notifyCallTransToConfNotify ");
        for (ConfListener listener : mConfListenerList) {
            try {
                listener.onCallTransToConfNotify();
            } catch (RuntimeException e) {
                HCLog.e(ConfListenerManager.TAG, e.toString());
            }
        }
    }

    /**
     * The recording on/off flag and the recording type (next method) are delivered as two separate
     * events, so a listener may see one before the other.
     */
    void notifyRecordStatusChanged(boolean isRecord) {
        for (ConfListener listener : mConfListenerList) {
            try {
                listener.onRecordStatusChangeNotify(isRecord);
            } catch (RuntimeException e) {
                HCLog.e(ConfListenerManager.TAG, e.toString());
            }
        }
    }

    void notifyRecordTypeChanged(int recordType) {
        for (ConfListener listener : mConfListenerList) {
            try {
                listener.onRecordTypeChangeNotify(recordType);
            } catch (RuntimeException e) {
                HCLog.e(ConfListenerManager.TAG, e.toString());
            }
        }
    }

    /**
     * Takes no arguments, unlike notifyJoinConfNeedPwd, which passes a JoinConfResult.
     */
    void notifyAnonymousJoinConfNeedPwd() {
        for (ConfListener listener : mConfListenerList) {
            try {
                listener.onAnonymousJoinConfNeedPwdNotify();
            } catch (RuntimeException e) {
                HCLog.e(ConfListenerManager.TAG, e.toString());
            }
        }
    }

    void notifyAnonymousJoinConfFail(int reason, String sessionInfo) {
        // failType is recomputed on each pass but is the same for every listener. For example,
        // reason 5 becomes 90000005. A reason above 2057483647 overflows int and wraps to a
        // negative value.
        for (ConfListener listener : mConfListenerList) {
            // Anonymous join failures are reported in their own offset code range
            int failType = 90000000 + reason;
            try {
                listener.onAnonymousJoinConfFailNotify(failType, sessionInfo);
            } catch (RuntimeException e) {
                HCLog.e(ConfListenerManager.TAG, e.toString());
            }
        }
    }

    /**
     * Forwards the reason as received, without the offset applied in notifyAnonymousJoinConfFail.
     */
    void notifyAnonymousJoinConfLogout(int reason) {
        for (ConfListener listener : mConfListenerList) {
            try {
                listener.onAnonymousJoinConfLogoutNotify(reason);
            } catch (RuntimeException e) {
                HCLog.e(ConfListenerManager.TAG, e.toString());
            }
        }
    }

    void notifyAnonymousJoinConfSuccess(JoinConfReturnParam joinResult) {
        for (ConfListener listener : mConfListenerList) {
            try {
                listener.onAnonymousJoinConfSuccessNotify(joinResult);
            } catch (RuntimeException e) {
                HCLog.e(ConfListenerManager.TAG, e.toString());
            }
        }
    }

    /**
     * Logged on the calling thread before scheduling, so the log line can appear before listeners
     * run.
     */
    void notifyAllowSpeakStateChanged(final boolean isAllowSpeak) {
        HCLog.i(TAG, " notifyAllowSpeakStateChanged isAllowSpeak: " + isAllowSpeak);
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ConfListener listener : mConfListenerList) {
                    try {
                        listener.onAllowSpeakStateChanged(isAllowSpeak);
                    } catch (RuntimeException e) {
                        HCLog.e(ConfListenerManager.TAG, e.toString());
                    }
                }
            }
        });
    }

    /**
     * The log uses StringUtil.formatName while the Runnable forwards the raw attendeeName to
     * listeners.
     */
    void notifySelfNameChanged(final String attendeeName) {
        HCLog.i(TAG, " notifySelfNameChanged name: " + StringUtil.formatName(attendeeName));
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ConfListener listener : mConfListenerList) {
                    try {
                        listener.onSelfNameChanged(attendeeName);
                    } catch (RuntimeException e) {
                        HCLog.e(ConfListenerManager.TAG, e.toString());
                    }
                }
            }
        });
    }

    /**
     * Same main-thread dispatch as notifyAllowSpeakStateChanged, for the flag that allows audience
     * members to join.
     */
    void notifyAllowAudienceJoinStateChanged(final boolean isAllowAudienceJoin) {
        HCLog.i(TAG, " notifyAllowAudienceJoinStateChanged isAllowAudienceJoin: " + isAllowAudienceJoin);
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ConfListener listener : mConfListenerList) {
                    try {
                        listener.onAllowAudienceJoinStateChanged(isAllowAudienceJoin);
                    } catch (RuntimeException e) {
                        HCLog.e(ConfListenerManager.TAG, e.toString());
                    }
                }
            }
        });
    }

    /**
     * Main-thread dispatch of the paused flag; as with the other Runnable-based methods, the value
     * is fixed when this method is called.
     */
    void notifyWebinarStateChanged(final boolean isPaused) {
        HCLog.i(TAG, " notifyWebinarStateChanged isPaused: " + isPaused);
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ConfListener listener : mConfListenerList) {
                    try {
                        listener.onWebinarStateChanged(isPaused);
                    } catch (RuntimeException e) {
                        HCLog.e(ConfListenerManager.TAG, e.toString());
                    }
                }
            }
        });
    }

    /**
     * No log line is written; the flag reaches listeners on the main thread.
     */
    void notifyLanguageInterpretationChanged(final boolean isEnableInterpretation) {
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ConfListener listener : mConfListenerList) {
                    try {
                        listener.onLanguageInterpretationStatusChanged(isEnableInterpretation);
                    } catch (RuntimeException e) {
                        HCLog.e(ConfListenerManager.TAG, e.toString());
                    }
                }
            }
        });
    }

    /**
     * The channel number is forwarded as given; no range check is made.
     */
    void notifySelfListenChannelChanged(final int listenChannel) {
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ConfListener listener : mConfListenerList) {
                    try {
                        listener.onSelfListenChannelChanged(listenChannel);
                    } catch (RuntimeException e) {
                        HCLog.e(ConfListenerManager.TAG, e.toString());
                    }
                }
            }
        });
    }

    /**
     * Public, unlike the other notify methods, so it can be invoked through the instance from
     * outside the package; it dispatches on the main thread like its neighbours.
     */
    public void notifyLanguageChannelChanged(final List<HwmConfLanguageChannelInfo> languageChannelList) {
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ConfListener listener : mConfListenerList) {
                    try {
                        listener.onLanguageChannelChanged(languageChannelList);
                    } catch (RuntimeException e) {
                        HCLog.e(ConfListenerManager.TAG, e.toString());
                    }
                }
            }
        });
    }
}
