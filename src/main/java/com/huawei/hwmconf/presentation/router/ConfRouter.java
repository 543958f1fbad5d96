/*
 * Opens InMeetingActivity for each way of entering a call or conference and records how it was
 * entered. Each entry point tags the Intent with one of the action constants and adds its extras.
 * Most also store that action in the static joinConfType and first set the shared ConfUIConfig
 * conf type and role through setConfUIConfig. Most launches go through the current activity from
 * HCActivityManager and return early when there is none; incoming calls and conferences fall back
 * to the application context instead. The add-attendees path resolves the other party's account
 * asynchronously, appends the user's own info from MyInfoCache, caches the list as JSON and hands
 * AttendeeModels to the add-attendees handler.
 */
package com.huawei.hwmconf.presentation.router;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.contact.api.impl.CorporateContactInfoImpl;
import com.huawei.hwmbiz.contact.cache.MyInfoCache;
import com.huawei.hwmbiz.contact.cache.model.MyInfoModel;
import com.huawei.hwmcommonui.utils.NotifyUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.model.ConfRouterParam;
import com.huawei.hwmconf.presentation.model.InComingCallModel;
import com.huawei.hwmconf.presentation.model.ParticipantModel;
import com.huawei.hwmconf.presentation.model.jsmodel.RawData;
import com.huawei.hwmconf.presentation.util.ForegroundServiceUtil;
import com.huawei.hwmconf.presentation.util.PreMeetingCheck;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfRole;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmfoundation.utils.PageCutCacheUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ConfRouter {

    private static final String TAG = ConfRouter.class.getSimpleName();

    /**
     * Every action string is the class's simple name plus a suffix, so this one is
     * "ConfRouter.action.JOIN_BY_ID". The suffixes do not follow a single pattern, so compare
     * against these constants rather than retyped strings.
     */
    public static final String ACTION_JOIN_BY_ID = TAG + ".action.JOIN_BY_ID";

    public static final String ACTION_JOIN_BY_VMR = TAG + ".action.ACTION_JOIN_BY_VMR";

    public static final String ACTION_JOIN_BY_URL = TAG + ".action.JOIN_BY_URL";

    public static final String ACTION_START_CONF = TAG + ".action.ACTION_START_CONF";
    public static final String ACTION_START_CTD = TAG + ".action.ACTION_START_CTD";

    public static final String ACTION_START_CALL = TAG + ".action.ACTION_START_CALL";

    public static final String ACTION_RETURN_TO_CONF = TAG + ".action.RETURN_TO_CONF";

    public static final String ACTION_NEW_INCOMING_CALL = TAG + ".action.ACTION_NEW_INCOMING_CALL";
    public static final String ACTION_NEW_INCOMING_CONF = TAG + ".action.ACTION_NEW_INCOMING_CONF";
    public static final String ACTION_JOIN_CONF_ONE_KEY = TAG + ".action.ACTION_JOIN_CONF_ONE_KEY";
    public static final String ACTION_ANONYMOUS_JOIN_CONF =
            TAG + ".action.ACTION_ANONYMOUS_JOIN_CONF";
    public static final String ACTION_CREATE_CONF = TAG + ".action.ACTION_CREATE_CONF";

    /**
     * Holds the action of the most recent launch. It is shared static state that is overwritten on
     * every routed entry; returnToConf leaves it unchanged.
     */
    private static String joinConfType = "";

    public static String getJoinConfType() {
        return joinConfType;
    }

    /**
     * Lets other code overwrite the recorded entry type with any value; no check is made against
     * the action constants.
     */
    public static void setJoinConfType(String type) {
        joinConfType = type;
    }

    /**
     * jump to inMeeting page
     * @param subject	meeting subject
     * @param video		IS video meeting
     */
    public static void actionNewIncomingConf(String subject, boolean video) {
        // Routing happens only after the self-name check succeeds. The failure callback is empty,
        // so on failure no page opens and nothing is logged.
        PreMeetingCheck.getInstance().checkSelfName(HWMBizSdk.getApplication(), new HwmCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                // The notification path is taken when the app is in the background without
                // floating-window permission, or when NotifyUtil asks for a call notification. For
                // example, a backgrounded app without overlay permission and with notifications
                // enabled stores the InComingCallModel, starts the foreground service and opens no
                // page. A foreground app opens the page directly unless shouldNotifyCall returns
                // true.
                if ((!ConfUIConfig.getInstance().isForeground()
                        && !FloatWindowsManager.getInstance().checkPermission(Utils.getApp()))
                ||  NotifyUtil.shouldNotifyCall(Utils.getApp())){
                    ConfUIConfig.getInstance().setInComingCallModel(new InComingCallModel(
                            subject, video, true));
                    ForegroundServiceUtil.startForegroundService(Utils.getApp());
                    //如果没有开通通知权限，则跳入入会界面
                    if (!NotificationManagerCompat.from(Utils.getApp()
                            .getApplicationContext()).areNotificationsEnabled()) {
                        handleNewIncomingConfRouter(subject, video);
                    }
                }else {
                    handleNewIncomingConfRouter(subject, video);
                }
            }

            @Override
            public void onFailed(int code, String reason) {

            }
        });

    }

    /**
     * 跳入入会页面
     */
    private static void handleNewIncomingConfRouter(String subject, boolean video) {
        // The current activity only decides which branch runs; both branches start from the
        // application context with FLAG_ACTIVITY_NEW_TASK.
        Activity activity = HCActivityManager.getInstance().getCurActivity();
        joinConfType = ConfRouter.ACTION_NEW_INCOMING_CONF;
        // With no activity in front, the Intent also carries "isPush" set to true; the branch with
        // an activity omits that extra.
        if (activity == null) {
            HCLog.e(TAG, " actionNewIncomingConf activity is null ");
            Context context = Utils.getApp().getApplicationContext();
            Intent intent = new Intent(context, InMeetingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(ConfRouter.ACTION_NEW_INCOMING_CONF);
            intent.putExtra("subject", subject);
            intent.putExtra("isVideo", video);
            intent.putExtra("isPush",true);
            HCLog.e(TAG, " actionNewIncomingConf activity is do start. ");
            context.startActivity(intent);
        } else {
            Context context = Utils.getApp().getApplicationContext();
            Intent intent = new Intent(context, InMeetingActivity.class);
            intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(ConfRouter.ACTION_NEW_INCOMING_CONF);
            intent.putExtra("subject", subject);
            intent.putExtra("isVideo", video);
            context.startActivity(intent);
        }
    }

    /**
     * start InMeetingActivity 来电
     */
    public static void actionNewIncomingCall(String subject, boolean video) {
        HCLog.i(TAG, " actionNewIncomingCall ");
        Activity activity = HCActivityManager.getInstance().getCurActivity();
        joinConfType = ConfRouter.ACTION_NEW_INCOMING_CALL;
        // Resets ConfUIConfig to a normal conference and the attendee role before the page starts,
        // so values left by an earlier join do not carry over.
        setConfUIConfig(null);
        if (activity == null) {
            HCLog.e(TAG, " actionNewIncomingCall activity is null ");
            Context context = Utils.getApp().getApplicationContext();
            Intent intent = new Intent(context, InMeetingActivity.class);
            intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(ConfRouter.ACTION_NEW_INCOMING_CALL);
            intent.putExtra("subject", subject);
            intent.putExtra("isVideo", video);
            intent.putExtra("isPush",true);
            context.startActivity(intent);

        } else {
            HCLog.i(TAG, " actionNewIncomingCall start InMeetingActivity");
            // The Intent is built against the current activity but started from its application
            // context, which is why FLAG_ACTIVITY_NEW_TASK is set.
            Intent intent = new Intent(activity, InMeetingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(ConfRouter.ACTION_NEW_INCOMING_CALL);
            intent.putExtra("subject", subject);
            intent.putExtra("isVideo", video);
            activity.getApplicationContext().startActivity(intent);
        }
    }

    /**
     * JOIN CONF by CONF ID
     */
    public static void actionJoinConfById(ConfRouterParam confRouterParam) {
        Activity activity = HCActivityManager.getInstance().getCurActivity();
        // Both null checks return before any shared state changes, so joinConfType and
        // ConfUIConfig keep their previous values when nothing is launched.
        if (activity == null || confRouterParam == null) {
            HCLog.e(TAG, "actionJoinConfById activity or confRouterParam is null ");
            return;
        }
        // Copies the param's conf type and role into ConfUIConfig before the activity starts.
        setConfUIConfig(confRouterParam);
        joinConfType = ConfRouter.ACTION_JOIN_BY_ID;
        Intent intent = new Intent(activity, InMeetingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(ConfRouter.ACTION_JOIN_BY_ID);
        // The confId and subject extras are added only when non-empty, so the receiving page finds
        // them absent rather than empty.
        if (!TextUtils.isEmpty(confRouterParam.getConfId())) {
            intent.putExtra("confId", confRouterParam.getConfId());
        }
        if (!TextUtils.isEmpty(confRouterParam.getSubject())) {
            intent.putExtra("subject", confRouterParam.getSubject());
        }
        intent.putExtra("isOpenCamera", confRouterParam.isOpenCamera());
        // The audience role always opens with the mic off, whatever isOpenMic says; every other
        // role uses the requested value.
        if (confRouterParam.getConfRole() == ConfRole.AUDIENCE) {
            intent.putExtra("isOpenMic", false);
        } else {
            intent.putExtra("isOpenMic", confRouterParam.isOpenMic());
        }
        intent.putExtra("isVideo", confRouterParam.isVideo());
        activity.startActivity(intent);
    }

    /**
     *  join conf by vmr
     */
    public static void actionJoinConfByVmr(String vmrId, boolean isOpenCamera, boolean isOpenMic) {
        Activity activity = HCActivityManager.getInstance().getCurActivity();
        if (activity == null) {
            HCLog.e(TAG, "actionJoinConfByVmr activity is null ");
            return;
        }
        // Has no ConfRouterParam, so ConfUIConfig falls back to the normal type and attendee role.
        joinConfType = ConfRouter.ACTION_JOIN_BY_VMR;
        setConfUIConfig(null);
        Intent intent = new Intent(activity, InMeetingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(ConfRouter.ACTION_JOIN_BY_VMR);
        // The VMR id is passed under the same "confId" key as a conference id, without an empty
        // check; the action tells the page which one it is.
        intent.putExtra("confId", vmrId);
        intent.putExtra("isOpenCamera", isOpenCamera);
        intent.putExtra("isOpenMic", isOpenMic);
        activity.startActivity(intent);
    }

    /**
     * join conf
     */
    public static void actionJoinConfOneKey(ConfRouterParam confRouterParam) {
        Activity activity = HCActivityManager.getInstance().getCurActivity();
        if (activity == null || confRouterParam == null) {
            HCLog.e(TAG, "actionJoinConfOneKey activity is null or confRouterParam is null ");
            return;
        }

        // Applies the same param handling as actionJoinConfById, including the forced mic-off for
        // the audience role; only the action differs.
        setConfUIConfig(confRouterParam);
        joinConfType = ConfRouter.ACTION_JOIN_CONF_ONE_KEY;
        Intent intent = new Intent(activity, InMeetingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(ConfRouter.ACTION_JOIN_CONF_ONE_KEY);
        if (!TextUtils.isEmpty(confRouterParam.getConfId())) {
            intent.putExtra("confId", confRouterParam.getConfId());
        }
        if (!TextUtils.isEmpty(confRouterParam.getSubject())) {
            intent.putExtra("subject", confRouterParam.getSubject());
        }
        intent.putExtra("isVideo", confRouterParam.isVideo());
        intent.putExtra("isOpenCamera", confRouterParam.isOpenCamera());
        if (confRouterParam.getConfRole() == ConfRole.AUDIENCE) {
            intent.putExtra("isOpenMic", false);
        } else {
            intent.putExtra("isOpenMic", confRouterParam.isOpenMic());
        }
        activity.startActivity(intent);
    }

    /**
     * start conf
     */
    public static void actionStartConf(String subject, boolean isVideo,  boolean isOpenCamera, boolean isOpenMic) {
        Activity activity = HCActivityManager.getInstance().getCurActivity();
        if (activity == null) {
            HCLog.e(TAG, "actionStartConf activity is null ");
            return;
        }
        joinConfType = ConfRouter.ACTION_START_CONF;
        // Starting a conference always resets ConfUIConfig to a normal conference and the attendee
        // role.
        setConfUIConfig(null);
        Intent intent = new Intent(activity, InMeetingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(ConfRouter.ACTION_START_CONF);
        intent.putExtra("isVideo", isVideo);
        intent.putExtra("isOpenCamera", isOpenCamera);
        intent.putExtra("isOpenMic", isOpenMic);
        intent.putExtra("subject", subject);
        activity.startActivity(intent);
    }

    /**
     * start call
     */
    public static void actionStartCall(boolean isVideo, String headportraitPath, String subject) {
        HCLog.i(TAG, " enter actionStartCall ");
        Activity activity = HCActivityManager.getInstance().getCurActivity();
        if (activity == null) {
            HCLog.e(TAG, "actionStartCall activity is null ");
            return;
        }
        setConfUIConfig(null);
        joinConfType = ConfRouter.ACTION_START_CALL;
        Intent intent = new Intent(activity, InMeetingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(ConfRouter.ACTION_START_CALL);
        intent.putExtra("isVideo", isVideo);
        intent.putExtra("subject", subject);
        // The callee's avatar path travels under "calleeHeadportraitPath"; actionStartCTDCall uses
        // the same key.
        intent.putExtra("calleeHeadportraitPath", headportraitPath);
        activity.startActivity(intent);
    }

    /**
     * start CTD call
     */
    public static void actionStartCTDCall(String subject, String headportraitPath, String ctdNumber) {
        Activity activity = HCActivityManager.getInstance().getCurActivity();
        if (activity == null) {
            HCLog.e(TAG, "actionStartCall activity is null ");
            return;
        }
        setConfUIConfig(null);
        joinConfType = ConfRouter.ACTION_START_CTD;
        Intent intent = new Intent(activity, InMeetingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(ConfRouter.ACTION_START_CTD);
        intent.putExtra("subject", subject);
        intent.putExtra("calleeHeadportraitPath", headportraitPath);
        // The CTD number is passed unchanged and unchecked, like the subject and avatar path.
        intent.putExtra("ctdNumber", ctdNumber);
        activity.startActivity(intent);
    }

    /**
     * join conf to be anonymous
     */
    public static void actionAnonymousJoinConf(ConfRouterParam confRouterParam) {
        Activity activity = HCActivityManager.getInstance().getCurActivity();
        if (activity == null || confRouterParam == null) {
            HCLog.e(TAG, "actionAnonymousJoinConf activity is null ");
            return;
        }
        // Anonymous join copies the caller's type and role exactly like the join by id and one-key
        // paths.
        setConfUIConfig(confRouterParam);
        joinConfType = ConfRouter.ACTION_ANONYMOUS_JOIN_CONF;
        Intent intent = new Intent(activity, InMeetingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF);
        if (!TextUtils.isEmpty(confRouterParam.getConfId())) {
            intent.putExtra("confId", confRouterParam.getConfId());
        }
        if (!TextUtils.isEmpty(confRouterParam.getSubject())) {
            intent.putExtra("subject", confRouterParam.getSubject());
        }

        intent.putExtra("isOpenCamera", confRouterParam.isOpenCamera());
        if (confRouterParam.getConfRole() == ConfRole.AUDIENCE) {
            intent.putExtra("isOpenMic", false);
        } else {
            intent.putExtra("isOpenMic", confRouterParam.isOpenMic());
        }
        intent.putExtra("isVideo", confRouterParam.isVideo());
        activity.startActivity(intent);
    }

    /**
     * return To conf meeting page
     */
    public static void returnToConf() {
        // Only reopens the meeting page with ACTION_RETURN_TO_CONF; neither joinConfType nor
        // ConfUIConfig is touched.
        Intent intent = new Intent(Utils.getApp(), InMeetingActivity.class);
        intent.setAction(ConfRouter.ACTION_RETURN_TO_CONF);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The request code is drawn from 0 to 99, so successive calls usually get distinct
        // PendingIntents but can repeat. FLAG_ONE_SHOT allows each to be sent once, and it is sent
        // immediately below.
        PendingIntent pi = PendingIntent.getActivity(Utils.getApp(), new SecureRandom().nextInt(100), intent,
                PendingIntent.FLAG_ONE_SHOT);
        try {
            pi.send();
        } catch (PendingIntent.CanceledException e) {
            HCLog.e(TAG, e.toString());
        }
    }

    /**
     * 会中添加与会者
     * @param activity      上下文
     */
    public static void goRouteAddAttendeesPageInCall(Activity activity,
            HwmCallback<List<AttendeeModel>> listHwmCallback) {
        // Without a callback the method returns before any query, since the result could not be
        // delivered.
        if (listHwmCallback == null) {
            HCLog.i(TAG, "callback is null");
            return;
        }
        // Filled from the call record: its number is used for both number and bind_no, and the
        // callee uuid becomes the account until a lookup supplies a better one.
        RawData selfData = new RawData();
        if (ConfUIConfig.getInstance().getCallRecordModel() != null) {
            selfData.setNumber(ConfUIConfig.getInstance().getCallRecordModel().getNumber());
            selfData.setBind_no(ConfUIConfig.getInstance().getCallRecordModel().getNumber());
            selfData.setName(ConfUIConfig.getInstance().getCallRecordModel().getName());
            selfData.setAccount(ConfUIConfig.getInstance().getCallRecordModel().getCalleeUuid());
        }
        List<RawData> list = new ArrayList<>();
        // A third-party account id takes precedence over the number for the lookup. When the call
        // record is missing or has neither value, no query runs and the callback is never called.
        if (ConfUIConfig.getInstance().getCallRecordModel() != null
                && !TextUtils.isEmpty(ConfUIConfig.getInstance().getCallRecordModel().getThirdAccountId())) {
            CorporateContactInfoImpl.getInstance(HWMBizSdk.getApplication())
                .queryUserDetailByThirdAccount(
                        ConfUIConfig.getInstance().getCallRecordModel().getThirdAccountId())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(corporateContactInfoModel -> {
                    if (StringUtil.isNotEmpty(corporateContactInfoModel.getAccount())) {
                        selfData.setAccount(corporateContactInfoModel.getAccount());
                    }
                    list.add(selfData);
                    return MyInfoCache.getInstance(Utils.getApp()).getCacheDataAsyncBlock();
                }).subscribe(myInfoModel -> {
                handleGoRouteAddAttendeesPageInCall(activity, list, myInfoModel,
                        listHwmCallback);
                }, throwable -> HCLog.e(TAG, throwable.toString()));
        } else if (!TextUtils.isEmpty(selfData.getNumber())) {
            // The number lookup goes through the in-meeting difference handle instead of the
            // corporate contact service, but the result is handled the same way.
            ConfUI.getInstance().getInMeetingDifferenceHandle().queryUserDetailByNumber(selfData.getNumber())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(corporateContactInfoModel -> {
                        if (StringUtil.isNotEmpty(corporateContactInfoModel.getAccount())) {
                            selfData.setAccount(corporateContactInfoModel.getAccount());
                        }
                        list.add(selfData);
                        return MyInfoCache.getInstance(Utils.getApp()).getCacheDataAsyncBlock();
                    }).subscribe(myInfoModel -> {
                handleGoRouteAddAttendeesPageInCall(activity, list, myInfoModel,
                        listHwmCallback);
            }, throwable -> HCLog.e(TAG, throwable.toString()));
        }
    }

    /**
     * Appends the user's own account and bind number as the last entry. With the callers above,
     * the list therefore holds the other party followed by the user.
     */
    private static void handleGoRouteAddAttendeesPageInCall(Activity activity,
            List<RawData> list, MyInfoModel myInfoModel,
            HwmCallback<List<AttendeeModel>> listHwmCallback) {
        RawData rawData1 = new RawData();
        rawData1.setAccount(myInfoModel.getAccount());
        rawData1.setNumber(myInfoModel.getBind_no());
        list.add(rawData1);
        // The list is serialised with Gson and cached under "contactSelected". A parse failure is
        // only logged, and the attendees are still added below.
        String result = GsonUtil.toJson(list);
        try {
            JSONArray jsonArray = new JSONArray(result);
            PageCutCacheUtil.getInstance().writeAll("contactSelected", jsonArray);
        } catch (JSONException e) {
            HCLog.e(TAG, "[goRouteAddAttendeesPageInCall]: " + e.toString());
        }
        List<AttendeeModel> attendeeSelectModelList = new ArrayList<>();
        // Each RawData becomes an AttendeeModel that carries only its account and number; names
        // are not passed on.
        for (int i = 0; i < list.size(); i++) {
            AttendeeModel attendeeSelectModel = new AttendeeModel();
            attendeeSelectModel.setAccountId(list.get(i).getAccount());
            attendeeSelectModel.setNumber(list.get(i).getNumber());
            attendeeSelectModelList.add(attendeeSelectModel);
        }
        // When only one attendee was built, another entry with the user's own account and bind
        // number is added, so doAddAttendees always receives at least two.
        if (attendeeSelectModelList.size() == 1) {
            AttendeeModel attendeeModel = new AttendeeModel();
            attendeeModel.setAccountId(myInfoModel.getAccount());
            attendeeModel.setNumber(myInfoModel.getBind_no());
            attendeeSelectModelList.add(attendeeModel);
        }
        // The JSON options string and the true flag are passed as-is, and the caller's callback is
        // handed through for the add result.
        ConfUI.getInstance().getAddAttendees().doAddAttendees(activity,
                attendeeSelectModelList,  "{\"type\":2,\"accessPoint\":2}", true, listHwmCallback);
    }


    /**
     * 查看与会者用户信息
     */
    public static void goRouteUserProfile(ParticipantModel model) {
        // Delegates directly to ConfUI's user-profile handle with no checks of its own.
        ConfUI.getUserProfileHandle().goRouteUserProfile(model);
    }

    /**
     * Writes shared singleton state. A null param means defaults (normal conference, attendee
     * role); otherwise the param's type and role are copied and logged. It runs before each
     * startActivity call above so the values are in place when the page opens.
     */
    private static void setConfUIConfig(ConfRouterParam confRouterParam) {
        if (confRouterParam == null) {
            ConfUIConfig.getInstance().setConfType(ConfType.NORMAL);
            ConfUIConfig.getInstance().setConfRole(ConfRole.ATTENDEE);
        } else {
            HCLog.i(TAG, " setConfUIConfig confType: " + confRouterParam.getConfType()
                    + " confRole: " + confRouterParam.getConfRole());
            ConfUIConfig.getInstance().setConfType(confRouterParam.getConfType());
            ConfUIConfig.getInstance().setConfRole(confRouterParam.getConfRole());
        }
    }
}
