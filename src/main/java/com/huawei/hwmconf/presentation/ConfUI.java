/*
 * Static registry of replaceable handlers that the conference UI looks up for dialogs, sharing,
 * attendee selection, routing after a call or meeting ends, menus, notifications, avatars, user
 * profiles and theme. Fifteen getters are synchronized and install a default on first use when
 * nothing is set. A later setter therefore overrides the default, and setting null brings the
 * default back on the next get. The title bar menu, watermark, title popwindow, menu click
 * listener and device strategy getters have no default and return null until set. The default
 * share handle builds its text through buildContent, which may wait for the user's cached name.
 */
package com.huawei.hwmconf.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.huawei.cloudlink.permission.R;
import com.huawei.cloudlink.tup.model.Sno;
import com.huawei.conflogic.HwmAttendeeInfo;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.contact.api.impl.HeadPortraitInfoImpl;
import com.huawei.hwmbiz.contact.cache.MyInfoCache;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.login.model.ConfServerType;
import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialogBuilder;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.utils.NotifyUtil;
import com.huawei.hwmconf.presentation.dependency.IAddAttendeesHandle;
import com.huawei.hwmconf.presentation.dependency.IAnonymousJoinConfDifferenceHandle;
import com.huawei.hwmconf.presentation.dependency.IBaseDailogHandle;
import com.huawei.hwmconf.presentation.dependency.IConfRouteDifferenceHandle;
import com.huawei.hwmconf.presentation.dependency.IDeviceStrategyWhenConfAccept;
import com.huawei.hwmconf.presentation.dependency.IInMeetingAvatarHandle;
import com.huawei.hwmconf.presentation.dependency.IInMeetingDifferenceHandle;
import com.huawei.hwmconf.presentation.dependency.IInMeetingTitleBarMenu;
import com.huawei.hwmconf.presentation.dependency.INotificationChanelStrategy;
import com.huawei.hwmconf.presentation.dependency.INotificationStrategy;
import com.huawei.hwmconf.presentation.dependency.IPlatformHandle;
import com.huawei.hwmconf.presentation.dependency.IRecallDifferenceHandle;
import com.huawei.hwmconf.presentation.dependency.IThemeHandle;
import com.huawei.hwmconf.presentation.dependency.IUserProfileHandle;
import com.huawei.hwmconf.presentation.dependency.IWatermarkHandle;
import com.huawei.hwmconf.presentation.dependency.inmeeting.IConfTitleBarPopwindowHandle;
import com.huawei.hwmconf.presentation.dependency.menu.DefaultConfMenuHandle;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuHandle;
import com.huawei.hwmconf.presentation.dependency.menu.v2.IParticipantMenuStrategy;
import com.huawei.hwmconf.presentation.dependency.menu.v2.IToolbarMenuStrategy;
import com.huawei.hwmconf.presentation.dependency.menu.v2.OnMenuItemClickListener;
import com.huawei.hwmconf.presentation.dependency.menu.v2.buildin.participant.ParticipantMenuHandle;
import com.huawei.hwmconf.presentation.dependency.menu.v2.buildin.toolbar.ToolBarMenuProxy;
import com.huawei.hwmconf.presentation.dependency.share.IShareHandle;
import com.huawei.hwmconf.presentation.dependency.share.model.CopyShareModel;
import com.huawei.hwmconf.presentation.dependency.share.model.EmailShareModel;
import com.huawei.hwmconf.presentation.dependency.share.model.QRCodeShareModel;
import com.huawei.hwmconf.presentation.dependency.share.model.ShareTypeEnum;
import com.huawei.hwmconf.presentation.dependency.share.model.SmsShareModel;
import com.huawei.hwmconf.presentation.dependency.share.model.WeChatShareModel;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.mapper.AttendeeModelMapper;
import com.huawei.hwmconf.presentation.model.jsmodel.FormatedData;
import com.huawei.hwmconf.presentation.model.jsmodel.SelectedAttendeesResult;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.TimeZoneUtil;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.presentation.view.floatwindow.ShowHideFloatWindowHandle;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmconf.sdk.model.call.entity.CallInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.util.BaseDateUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;
import com.mapp.hcmobileframework.eventbus.SnoResponseEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.function.BiConsumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会议UI管理类，外部会议通过持有此类管理UI相关操作
 */
public class ConfUI {

    private static final String TAG = ConfUI.class.getSimpleName();

    /**
     * Dialog handle; getiBaseDailogHandle fills it with ConfUI$7 while it is still null.
     */
    private static IBaseDailogHandle iBaseDailogHandle;

    /**
     * The single ConfUI object made by getInstance; volatile, so other threads see the write.
     */
    private static volatile ConfUI mInstance = null;
    private static IThemeHandle iThemeHandle;
    private static IInMeetingAvatarHandle inMeetingAvatarHandle;
    private static IAddAttendeesHandle addAttendees;
    private static IInMeetingDifferenceHandle inMeetingDifferenceHandle;
    private static IInMeetingTitleBarMenu inMeetingTitleBarMenu;
    private static IConfRouteDifferenceHandle iConfRouteDifferenceHandle;
    private static IAnonymousJoinConfDifferenceHandle anonymousJoinConfDifferenceHandle;
    private static IShareHandle iShareHandle;
    private static INotificationStrategy notificationStrategy;
    private static INotificationChanelStrategy notificationChanelStrategy;
    private static IConfMenuHandle confMenuHandle;
    private static IWatermarkHandle watermarkHandle;
    private static IRecallDifferenceHandle recallDifferenceHandle;
    private static IPlatformHandle iPlatformHandle;
    private static IConfTitleBarPopwindowHandle confTitlePopwindowHandle;
    private static IUserProfileHandle userProfileHandle;
    /**
     * Dial-in number put into China-site share text when ConfUIConfig returns an empty outgoing
     * show number.
     */
    private static final String DIAL_CONF = "000-12345678";
    /**
     * Created with the class, so getToolBarMenuProxy never returns null; the toolbar setters only
     * forward handles into it.
     */
    private static ToolBarMenuProxy toolBarMenuProxy = new ToolBarMenuProxy();
    private static IParticipantMenuStrategy participantMenuStrategy;
    private static OnMenuItemClickListener onMenuItemClickListener;
    private static IDeviceStrategyWhenConfAccept deviceStrategyWhenConfAccept;

    /**
     * No default: returns null until setInMeetingTitleBarMenu is called.
     */
    public static IInMeetingTitleBarMenu getInMeetingTitleBarMenu() {
        return inMeetingTitleBarMenu;
    }

    public static void setInMeetingTitleBarMenu(IInMeetingTitleBarMenu inMeetingTitleBarMenu) {
        ConfUI.inMeetingTitleBarMenu = inMeetingTitleBarMenu;
    }

    public static void setAddAttendees(IAddAttendeesHandle addAttendees) {
        ConfUI.addAttendees = addAttendees;
    }

    /**
     * Both null checks run while the class lock is held, so at most one ConfUI is created and
     * every caller gets that same object.
     */
    public static ConfUI getInstance() {
        synchronized (ConfUI.class) {
            if (mInstance == null) {
                synchronized (ConfUI.class) {
                    if (mInstance == null) {
                        mInstance = new ConfUI();
                    }
                }
            }
            return mInstance;
        }
    }

    // 设置会议分享样式
    public static void setShareHandle(IShareHandle shareHandle) {
        iShareHandle = shareHandle;
    }

    // 获取会议分享处理
    public synchronized static IShareHandle getShareHandle() {
        // Default share handle: each call recomputes times and text from the given ConfInfo and
        // returns the models in display order. WeChat and SMS come first and appear only on the
        // China site, followed by email, QR code and copy. A non-China site therefore gets three
        // entries and the China site five.
        if (iShareHandle == null) {
            iShareHandle = (context, confInfo, shareType) -> {
                String subject = confInfo.getConfSubject();
                String url = confInfo.getConfGuestUri();
                // Conference start and end are read as GMT and converted to the device's default
                // zone, both in yyyy-MM-dd HH:mm, the input pattern the formatting calls below
                // expect.
                String startTime = BaseDateUtil.transTimeZone(confInfo.getConfStartTime(), TimeZone.getTimeZone("GMT+00:00"),
                        TimeZone.getDefault(), "yyyy-MM-dd HH:mm");
                String endTime = BaseDateUtil.transTimeZone(confInfo.getConfEndTime(), TimeZone.getTimeZone("GMT+00:00"),
                        TimeZone.getDefault(), "yyyy-MM-dd HH:mm");
                // WeChat date text: the start day reformatted to yyyy/MM/dd, a space, then the
                // start-to-end range from getDateTimeForString.
                String date =  BaseDateUtil.formatTime(startTime, "yyyy-MM-dd HH:mm", "yyyy/MM/dd")
                        + " " + BaseDateUtil.getDateTimeForString(startTime, endTime);
                // buildContent can block this thread while it waits for the user's cached info, so
                // this handle may not return at once.
                String content = buildContent(confInfo, shareType);
                WeChatShareModel weChatShareModel = new WeChatShareModel();
                weChatShareModel.setTitle(subject);
                weChatShareModel.setUrl(url);
                // The hwmconf_time_desc resource is formatted with the date string as its only
                // argument.
                weChatShareModel.setMessage(String.format(Utils.getApp().getString(R.string.hwmconf_time_desc), date));

                SmsShareModel smsShareModel = new SmsShareModel();
                smsShareModel.setContent(content);

                EmailShareModel emailShareModel = new EmailShareModel();
                emailShareModel.setContent(content);
                emailShareModel.setTitle(Utils.getApp().getString(R.string.hwmconf_email_share_title));

                CopyShareModel copyShareModel = new CopyShareModel();
                copyShareModel.setContent(content);

                QRCodeShareModel qrCodeShareModel = new QRCodeShareModel();
                // The QR code model receives the whole ConfInfo rather than prepared text.
                qrCodeShareModel.setConfInfo(confInfo);

                // A raw List lets the five different model types share one list.
                List result = new ArrayList<>();
                if (HWMBizSdk.getPublicConfigApi().isChinaSite()) {
                    result.add(weChatShareModel);
                    result.add(smsShareModel);
                }
                result.add(emailShareModel);
                result.add(qrCodeShareModel);
                result.add(copyShareModel);
                return result;
            };
        }
        return iShareHandle;
    }

    /**
     * Builds the share text in three steps: a local time line, the organizer name from MyInfoCache
     * (skipped for anonymous joins), then the type-specific format chosen in
     * getShareContentByShareType.
     */
    private static String buildContent(ConfInfo confInfo, ShareTypeEnum shareType) {
        String startTime = BaseDateUtil.transTimeZone(confInfo.getConfStartTime(), TimeZone.getTimeZone("GMT+00:00"),
                TimeZone.getDefault(), "yyyy-MM-dd HH:mm");
        String endTime = BaseDateUtil.transTimeZone(confInfo.getConfEndTime(), TimeZone.getTimeZone("GMT+00:00"),
                TimeZone.getDefault(), "yyyy-MM-dd HH:mm");
        int defaultTimeZonePos = TimeZoneUtil.getInstance().getDefaultTimeZonePos();
        // Time line layout: start date, start HH:mm, " - ", the end date only when getPlusDays is
        // above 0, end HH:mm, two spaces, then the default time zone and its description. A
        // meeting that ends on its start day shows one date with two times; one that ends on a
        // later day shows both dates.
        String time = (((((BaseDateUtil.formatTime(startTime, "yyyy-MM-dd", "yyyy-MM-dd")
                + " " + BaseDateUtil.formatTime(startTime, "yyyy-MM-dd HH:mm", "HH:mm")) + " - ")
                + (BaseDateUtil.getPlusDays(startTime, endTime) > 0
                ? BaseDateUtil.formatTime(endTime, "yyyy-MM-dd", "yyyy-MM-dd") + " " : "")
                + BaseDateUtil.formatTime(endTime, "yyyy-MM-dd HH:mm", "HH:mm")) + "  ")
                + TimeZoneUtil.getInstance().getTimeZoneByPos(defaultTimeZonePos)) + TimeZoneUtil.getInstance()
                .getTimeZoneDesByPos(defaultTimeZonePos);
        // Single-slot array so the subscriber lambda can store the name; for anonymous joins it
        // stays null and is passed on as null.
        String[] myName = new String[1];
        if (!ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF)) {
            // The subscriber counts this latch down after saving the name; await has no timeout,
            // so the thread waits until that happens or it is interrupted.
            final CountDownLatch latch = new CountDownLatch(1);
            HCLog.i(TAG, "[getShareContentByShareType] get my info start.");
            MyInfoCache.getInstance(Utils.getApp())
                    .getCacheDataAsyncBlock()
                    .subscribe(model -> {
                        HCLog.i(TAG, "[getShareContentByShareType] get my info success.");
                        myName[0] = model.getName();
                        latch.countDown();
                    });
            try {
                latch.await();
            } catch (InterruptedException ex) {
                HCLog.e(TAG, "name latch await exception:" + ex.toString());
            }
        }
        return getShareContentByShareType(confInfo, shareType, time, myName);
    }

    private static String getShareContentByShareType(final ConfInfo confInfo, final ShareTypeEnum shareType, String time, String[] myName) {
        // The shown ID prefers the VMR conference ID and falls back to the conference ID when that
        // is empty.
        String confId = TextUtils.isEmpty(confInfo.getVmrConferenceId()) ?
                confInfo.getConfId() : confInfo.getVmrConferenceId();
        String sharedInfo = "";
        // DIAL_CONF is used whenever ConfUIConfig gives an empty outgoing show number; only the
        // China-site formats use this value.
        final String contactNumber = TextUtils.isEmpty(ConfUIConfig.getInstance().getOutGoingShowNumber())
                ? DIAL_CONF : ConfUIConfig.getInstance().getOutGoingShowNumber();
        // A null shareType throws NullPointerException at this switch; share types without a case
        // return the empty string.
        switch (shareType) {
            case SHARE_IN_CONF :
                sharedInfo = getShareContentInConf(confInfo, confId, contactNumber);
                break;
            // Webinar texts ignore server type and site. replaceAll puts a space after every full
            // group of three characters, so 123456789 becomes "123 456 789 " and 12345678 becomes
            // "123 456 78". getConfPwd must be non-null here, because replaceAll is called on it.
            case SHARE_IN_PREPARE_WEBINAR_GUEST:
                sharedInfo = String.format(Utils.getApp().getString(
                        com.huawei.hwmmobileconfui.R.string.hwmconf_share_info_prepare_conf_webinar_guest),
                        myName[0], confInfo.getConfSubject(),
                        time, confInfo.getConfGuestUri(), confId.replaceAll("(.{3})", "$1 "),
                        confInfo.getConfPwd().replaceAll("(.{3})", "$1 "));
                break;
            // The audience variant uses the audience join URI and audience password instead of the
            // guest ones, with the same three-character spacing.
            case SHARE_IN_PREPARE_WEBINAR_AUDIENCE:
                sharedInfo = String.format(Utils.getApp().getString(
                        com.huawei.hwmmobileconfui.R.string.hwmconf_share_info_prepare_conf_webinar_audience),
                        myName[0], confInfo.getConfSubject(),
                        time, confInfo.getAudienceJoinUri(), confId.replaceAll("(.{3})", "$1 "),
                        confInfo.getAudienceJoinPwd().replaceAll("(.{3})", "$1 "));
                break;
            // Prepare-conference sharing delegates to getShareContentPrepareConf, which also needs
            // the organizer name and time line.
            case SHARE_PREPARE_CONF :
                sharedInfo = getShareContentPrepareConf(confInfo, confId, contactNumber, time, myName);
                break;
            // In-conference webinar texts drop the organizer name and time line, leaving the
            // subject, URI, spaced ID and spaced password.
            case SHARE_IN_WEBINAR_GUEST:
                sharedInfo = String.format(Utils.getApp().getString(
                        com.huawei.hwmmobileconfui.R.string.hwmconf_share_info_in_conf_webinar_guest),
                        confInfo.getConfSubject(),
                        confInfo.getConfGuestUri(),
                        confId.replaceAll("(.{3})", "$1 "),
                        confInfo.getConfPwd().replaceAll("(.{3})", "$1 "));
                break;
            case SHARE_IN_WEBINAR_AUDIENCE:
                sharedInfo = String.format(Utils.getApp().getString(
                        com.huawei.hwmmobileconfui.R.string.hwmconf_share_info_in_conf_webinar_audience),
                        confInfo.getConfSubject(),
                        confInfo.getAudienceJoinUri(),
                        confId.replaceAll("(.{3})", "$1 "),
                        confInfo.getAudienceJoinPwd().replaceAll("(.{3})", "$1 "));
                break;
            default:
                break;
        }
        return sharedInfo;
    }

    /**
     * RTC servers choose a format only by whether a password exists. Other servers also choose by
     * site. China-site strings add the contact number and the unspaced ID, plus the unspaced
     * password when one is set. International strings stop after the spaced ID or spaced password.
     */
    private static String getShareContentPrepareConf(ConfInfo confInfo, String confId, String contactNumber, String time, String[] myName) {
        if (confInfo.getConfServerType() == ConfServerType.CONF_SERVER_RTC) {
            return TextUtils.isEmpty(confInfo.getConfPwd()) ? String.format(Utils.getApp().getString(
                    com.huawei.hwmmobileconfui.R.string.hwmconf_share_info_prepare_conf_rtc_no_pwd_content), myName[0], confInfo.getConfSubject(),
                    time, confInfo.getConfGuestUri(), confId.replaceAll("(.{3})", "$1 ")) : String.format(Utils.getApp().getString(
                    com.huawei.hwmmobileconfui.R.string.hwmconf_share_info_prepare_conf_rtc_with_pwd_content), myName[0], confInfo.getConfSubject(),
                    time, confInfo.getConfGuestUri(), confId.replaceAll("(.{3})", "$1 "),
                    confInfo.getConfPwd().replaceAll("(.{3})", "$1 "));
        }
        return TextUtils.isEmpty(confInfo.getConfPwd()) ? (HWMBizSdk.getPublicConfigApi().isChinaSite()
                ? String.format(Utils.getApp().getString(com.huawei.hwmmobileconfui.R.string.hwmconf_share_info_prepare_conf_no_pwd_content),
                myName[0], confInfo.getConfSubject(),
                time, confInfo.getConfGuestUri(), confId.replaceAll("(.{3})", "$1 "),
                contactNumber, confId)
                : String.format(Utils.getApp().getString(com.huawei.hwmmobileconfui.R.string.hwmconf_share_info_prepare_conf_no_pwd_content_international),
                myName[0], confInfo.getConfSubject(),
                time, confInfo.getConfGuestUri(), confId.replaceAll("(.{3})", "$1 "))
        ) : (HWMBizSdk.getPublicConfigApi().isChinaSite()
                ? String.format(Utils.getApp().getString(com.huawei.hwmmobileconfui.R.string.hwmconf_share_info_prepare_conf_with_pwd_content),
                myName[0], confInfo.getConfSubject(),
                time, confInfo.getConfGuestUri(), confId.replaceAll("(.{3})", "$1 "),
                confInfo.getConfPwd().replaceAll("(.{3})", "$1 "),
                contactNumber, confId, confInfo.getConfPwd()
        ) : String.format(Utils.getApp().getString(com.huawei.hwmmobileconfui.R.string.hwmconf_share_info_prepare_conf_with_pwd_content_international),
                myName[0], confInfo.getConfSubject(),
                time, confInfo.getConfGuestUri(), confId.replaceAll("(.{3})", "$1 "),
                confInfo.getConfPwd().replaceAll("(.{3})", "$1 ")));
    }

    /**
     * Same selection as getShareContentPrepareConf, but for sharing during a meeting, so no
     * organizer name or time line is passed.
     */
    private static String getShareContentInConf(ConfInfo confInfo, String confId, String contactNumber) {
        if (confInfo.getConfServerType() == ConfServerType.CONF_SERVER_RTC) {
            return TextUtils.isEmpty(confInfo.getConfPwd()) ? String.format(Utils.getApp().getString(
                    com.huawei.hwmmobileconfui.R.string.hwmconf_share_info_in_conf_rtc_no_pwd_content), confInfo.getConfSubject(),
                    confInfo.getConfGuestUri(),
                    confId.replaceAll("(.{3})", "$1 ")) : String.format(Utils.getApp().getString(
                    com.huawei.hwmmobileconfui.R.string.hwmconf_share_info_in_conf_rtc_with_pwd_content), confInfo.getConfSubject(),
                    confInfo.getConfGuestUri(),
                    confId.replaceAll("(.{3})", "$1 "),
                    confInfo.getConfPwd().replaceAll("(.{3})", "$1 "));
        }
        return TextUtils.isEmpty(confInfo.getConfPwd()) ? (HWMBizSdk.getPublicConfigApi().isChinaSite()
                ? String.format(Utils.getApp().getString(com.huawei.hwmmobileconfui.R.string.hwmconf_share_info_in_conf_no_pwd_content),
                confInfo.getConfSubject(),
                confInfo.getConfGuestUri(),
                confId.replaceAll("(.{3})", "$1 "),
                contactNumber, confId) : String.format(
                Utils.getApp().getString(com.huawei.hwmmobileconfui.R.string.hwmconf_share_info_in_conf_no_pwd_content_international),
                confInfo.getConfSubject(),
                confInfo.getConfGuestUri(),
                confId.replaceAll("(.{3})", "$1 "))
        ) : HWMBizSdk.getPublicConfigApi().isChinaSite()
                ? String.format(Utils.getApp().getString(com.huawei.hwmmobileconfui.R.string.hwmconf_share_info_in_conf_with_pwd_content),
                confInfo.getConfSubject(),
                confInfo.getConfGuestUri(),
                confId.replaceAll("(.{3})", "$1 "),
                confInfo.getConfPwd().replaceAll("(.{3})", "$1 "),
                contactNumber, confId, confInfo.getConfPwd()) : String.format(Utils.getApp().getString(
                com.huawei.hwmmobileconfui.R.string.hwmconf_share_info_in_conf_with_pwd_content_international),
                confInfo.getConfSubject(),
                confInfo.getConfGuestUri(),
                confId.replaceAll("(.{3})", "$1 "),
                confInfo.getConfPwd().replaceAll("(.{3})", "$1 "));
    }

    // 初始化悬浮窗
    public static void initShowHideFloatWindowHandle() {
        // Each call creates a new ShowHideFloatWindowHandle and calls init on it; ConfUI keeps no
        // reference to it.
        ShowHideFloatWindowHandle showHideFloatWindowHandle = new ShowHideFloatWindowHandle();
        showHideFloatWindowHandle.init();
    }

    // 释放悬浮窗资源
    public static void releaseShowHideFloatWindowHandle() {
        // release runs on another new instance, not on the one init was called on.
        ShowHideFloatWindowHandle showHideFloatWindowHandle = new ShowHideFloatWindowHandle();
        showHideFloatWindowHandle.release();
    }

    // 获取添加参会者Handle
    public synchronized static IAddAttendeesHandle getAddAttendees() {
        if (addAttendees == null) {
            addAttendees = new IAddAttendeesHandle() {
                @Override
                public void doAddAttendees(Activity activity, List<AttendeeModel> excludeAttendees, String setSelectParam,
                                           boolean needFullData, HwmCallback<List<AttendeeModel>> callback) {
                    // Default flow: take a new sequence number, register a sticky main-thread
                    // subscriber, then open the contact selection page with that number as
                    // requestId.
                    int requestId = Sno.buildSno();
                    Object snoEvent = new StickySnoSubscriber((self, event) -> {
                            // On a matching sno, the subscriber unregisters itself and parses the
                            // event data as SelectedAttendeesResult JSON. It then maps the
                            // FormatedData list to AttendeeModel and passes the result to
                            // onSuccess. Any other sno calls onFailed with code 0 and an empty
                            // message.
                            if (requestId == event.getSno()) {
                                EventBus.getDefault().unregister(self);
                                SelectedAttendeesResult result = GsonUtil.fromJson(event.getData().toString(), SelectedAttendeesResult.class);
                                List<FormatedData> formatedDataList = result.getResultData().getFormatedData();
                                List<AttendeeModel> attendeeModels = new AttendeeModelMapper().transformFormateData(formatedDataList);
                                callback.onSuccess(attendeeModels);
                            } else {
                                callback.onFailed(0, "");
                            }
                    });
                    // Registration comes before openUrl so a response posted for this requestId is
                    // received; because the subscriber is sticky, a SnoResponseEvent posted
                    // earlier is also delivered at registration.
                    EventBus.getDefault().register(snoEvent);
                    // Uri.encode encodes the asset URL and its param as a whole, so they stay one
                    // requestUrl value; the other query parts are appended as plain text.
                    // excludeAttendees and needFullData are not used in this default.
                    Router.openUrl("cloudlink://hwmeeting/galaxy?requestUrl=" + Uri.encode("file:///android_asset/contact_select/contact_select.html?param=" + setSelectParam)
                            + "&smartProgramID=contactSelect&isShowTitle=false&requestId=" + requestId);

                }

                // Selection results arrive through the EventBus subscriber, so this callback and
                // dealContactSelect do nothing.
                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {

                }

                @Override
                public void dealContactSelect(Intent event) {
                }
            };
        }
        return addAttendees;
    }

    public static void setConfRouteDifferenceHandle(IConfRouteDifferenceHandle iConfRouteDifferenceHandle) {
        ConfUI.iConfRouteDifferenceHandle = iConfRouteDifferenceHandle;
    }

    public static void setWatermarkHandle(IWatermarkHandle iWatermarkHandle) {
        ConfUI.watermarkHandle = iWatermarkHandle;
    }

    public static void setAnonymousJoinConfDifferenceHandle(IAnonymousJoinConfDifferenceHandle iAnonymousJoinConfDifferenceHandle) {
        ConfUI.anonymousJoinConfDifferenceHandle = iAnonymousJoinConfDifferenceHandle;
    }

    // 匿名入会手机验证差异处理
    public synchronized static IAnonymousJoinConfDifferenceHandle getAnonymousJoinConfDifferenceHandle() {
        if (anonymousJoinConfDifferenceHandle == null) {

            // Default: phone verification is never required for anonymous joins.
            anonymousJoinConfDifferenceHandle = new IAnonymousJoinConfDifferenceHandle() {
                @Override
                public boolean isNeedPhoneVerfication() {
                    return false;
                }
            };
        }
        return anonymousJoinConfDifferenceHandle;
    }

    /**
     * No default: returns null until setWatermarkHandle is called.
     */
    public static IWatermarkHandle getWatermarkHandle() {
        return watermarkHandle;
    }

    // 会议、呼叫路由差异处理接口
    public synchronized static IConfRouteDifferenceHandle getConfDifferenceHandle() {
        if (iConfRouteDifferenceHandle == null) {

            // Default routing: the back-to-video and screen-share callbacks do nothing, and both
            // end handlers close the in-meeting view.
            iConfRouteDifferenceHandle = new IConfRouteDifferenceHandle() {

                @Override
                public void doBackToVideo() {

                }

                /**
                 * 通话结束做跳转处理
                 */
                @Override
                public void goRouteAfterCallEnded(InMeetingView inMeetingView, int reason) {
                    // The reason is ignored; the view is finished directly.
                    inMeetingView.justFinish();
                }

                /**
                 * 结束会议或离开会议做跳转处理
                 *
                 * @param inMeetingView inMeetingView
                 * @param reason        结束或者离开原因
                 */
                @Override
                public void goRouteAfterConfEndedOrLeaveConf(InMeetingView inMeetingView, int reason) {
                    // With a non-null view, the handler finishes it, clears the join type, then
                    // chooses the toast text. The text starts as hwmconf_exit, or the
                    // server-connection text when the leave mode is 13.
                    HCLog.i(TAG, " goRouteOtherActivity: " + ConfRouter.getJoinConfType() + " result: " + reason);
                    if (null != inMeetingView) {
                        inMeetingView.justFinish();
                        ConfRouter.setJoinConfType("");
                        String confErrString = Utils.getApp().getString(R.string.hwmconf_exit);
                        if (HWMConf.getInstance().getConfSdkApi().getConfApi().getLeaveMode() == 13) {
                            confErrString = Utils.getApp().getString(R.string.hwmconf_fail_connect_server_left_meeting);
                        }
                        if (reason != 0) {
                            // no exit toast for these reasons
                            if (reason == 842
                                    || reason == 150
                                    || reason == 11072050
                                    || reason == 90000007
                                    || reason == 11071075) {
                                return;
                            }

                            // For a non-zero reason not listed above, the ErrorMessageFactory text
                            // replaces the leave-mode text, and an empty result falls back to
                            // hwmconf_exit. For example, reason 0 with leave mode 13 keeps the
                            // server-connection text.
                            confErrString = ErrorMessageFactory.createErrorMsg(Utils.getApp(), reason);

                            if (TextUtils.isEmpty(confErrString)) {
                                confErrString = Utils.getApp().getString(R.string.hwmconf_exit);
                            }
                        }
                        // The toast is shown with a duration argument of 2000 unless the reason is
                        // 487 or ConfUIConfig reports isRemoveAttendeesShow. A null view skips all
                        // of this, including clearing the join type.
                        if (reason != 487 && !ConfUIConfig.getInstance().isRemoveAttendeesShow()) {
                            inMeetingView.showToast(confErrString, 2000, -1);
                        }
                    }
                }

                @Override
                public void startScreenShareReturnMainView(InMeetingView inMeetingView) {

                }
            };
        }
        return iConfRouteDifferenceHandle;
    }

    // 面向sdk入会差异化处理
    public synchronized static IInMeetingDifferenceHandle getInMeetingDifferenceHandle() {
        if (inMeetingDifferenceHandle == null) {
            // Default SDK behavior: most hooks do nothing, and defaultFirstUse returns true. User
            // lookup goes to the corporate contact API, and beforeTransToConf succeeds at once
            // with an empty string.
            inMeetingDifferenceHandle = new IInMeetingDifferenceHandle() {
                @Override
                public void setCurrentCallState(Boolean canShowFloatWindow) {

                }

                @Override
                public boolean defaultFirstUse() {
                    return true;
                }

                @Override
                public void dealAnonymouseErrorInfo(boolean cancelEnable) {
                }

                @Override
                public void beforeIncomingCall(String number, Boolean video) {
                }

                @Override
                public Observable<CorporateContactInfoModel> queryUserDetailByNumber(String number) {
                    return HWMBizSdk.getCorporateContactInfoApi().queryUserDetailByNumber(number);
                }

                @Override
                public void beforeTransToConf(List<HwmAttendeeInfo> attendees, HwmCallback<String> callback) {
                    callback.onSuccess("");
                }

                @Override
                public void afterCallEnded(CallInfo callInfo) {

                }

                @Override
                public void doLeaveFromAnonymouse() {

                }

                @Override
                public void prepareForConf(Bundle data, Intent intent) {
                }

                @Override
                public void prepareForCall(Activity activity) {
                }
            };
        }
        return inMeetingDifferenceHandle;
    }

    public static void setInMeetingDifferenceHandle(IInMeetingDifferenceHandle iInMeetingDifferenceHandle) {
        ConfUI.inMeetingDifferenceHandle = iInMeetingDifferenceHandle;
    }

    // 获取传递通知栏样式
    public synchronized static INotificationStrategy getNotificationStrategy() {
        if (notificationStrategy == null) {

            // The default returns -1 from resSmallIcon.
            notificationStrategy = new INotificationStrategy() {
                @Override
                public int resSmallIcon() {
                    return -1;
                }
            };
        }
        return notificationStrategy;
    }

    public static void setNotificationStrategy(INotificationStrategy notificationStrategy) {
        ConfUI.notificationStrategy = notificationStrategy;
    }

    /*
       获取会中菜单hanlde
     */
    public synchronized static IConfMenuHandle getConfMenuHandle() {
        if (confMenuHandle == null) {
            // DefaultConfMenuHandle is created on first use; setConfMenuHandle replaces it.
            confMenuHandle = new DefaultConfMenuHandle();
        }
        return confMenuHandle;
    }

    /*
       设置会中菜单hanlde
     */
    public static void setConfMenuHandle(IConfMenuHandle confMenuStrategy) {
        ConfUI.confMenuHandle = confMenuStrategy;
    }

    // 获取会议撤回差异处理handle
    public synchronized static IRecallDifferenceHandle getRecallDifferenceHandle() {
        if (recallDifferenceHandle == null) {
            // Default recall: finish the current activity only when it is an InMeetingActivity;
            // any other activity, or none, is left alone.
            recallDifferenceHandle = () -> {
                        Activity thisActivity = HCActivityManager.getInstance().getCurrentActivity();
                        if (thisActivity instanceof InMeetingActivity) {
                            thisActivity.finish();
                        }
                    };
        }
        return recallDifferenceHandle;
    }

    public static void setRecallDifferenceHandle(IRecallDifferenceHandle iRecallDifferenceHandle) {
        recallDifferenceHandle = iRecallDifferenceHandle;
    }

    public static void setPlatformHandle(IPlatformHandle IPlatformHandle) {
        iPlatformHandle = IPlatformHandle;
    }

    // 获取客户端平台差异类型
    public static synchronized IPlatformHandle getiPlatformHandle() {
        if (iPlatformHandle == null) {
            // The default platform value is the constant 2.
            iPlatformHandle = () -> 2;
        }
        return iPlatformHandle;
    }

    /**
     * No default: returns null until setConfTitlePopwindowHandle is called.
     */
    public static IConfTitleBarPopwindowHandle getConfTitlePopwindowHandle() {
        return confTitlePopwindowHandle;
    }

    public static void setConfTitlePopwindowHandle(IConfTitleBarPopwindowHandle confTitlePopwindowHandle) {
        ConfUI.confTitlePopwindowHandle = confTitlePopwindowHandle;
    }

    // 获取加载会议内、会议中头像handle
    public synchronized static IInMeetingAvatarHandle getInMeetingAvatarHandle() {
        if (inMeetingAvatarHandle == null) {
            // Default avatar loader: the path lookup is observed on the main thread because the
            // result updates the view. An empty path sets the default head portrait. A file that
            // BitmapFactory cannot decode leaves the view as it was. Errors are only logged.
            inMeetingAvatarHandle = (attendeeId, iconView) ->
                    HeadPortraitInfoImpl.getInstance(Utils.getApp()).getAvatarPath(attendeeId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(path -> {
                        if (StringUtil.isEmpty(path)) {
                            iconView.setImageResource(com.huawei.hwmmobileconfui.R.drawable.hwmconf_default_headportrait);
                            HCLog.i(TAG, "get avatar path is null.");
                        } else {
                            Bitmap bitmap = BitmapFactory.decodeFile(path);
                            if (bitmap != null) {
                                iconView.setImageBitmap(bitmap);
                            } else {
                                HCLog.i(TAG, "get avatar bitmap is null.");
                            }
                        }
                    }, throwable -> HCLog.e(TAG, "load contact avatar error = " + throwable.toString()));
        }
        return inMeetingAvatarHandle;
    }

    public static void setInMeetingAvatarHandle(IInMeetingAvatarHandle IInMeetingAvatarHandle) {
        inMeetingAvatarHandle = IInMeetingAvatarHandle;
    }

    public synchronized static IUserProfileHandle getUserProfileHandle() {
        if (userProfileHandle == null) {
            // The default opens the in-app user profile route; Uri.Builder encodes the account ID,
            // number and display name as query parameters.
            userProfileHandle = model -> {
                Uri.Builder builder = Uri.parse("cloudlink://hwmeeting/im/userprofile").buildUpon();
                builder.appendQueryParameter("accountid", model.getAccountId());
                builder.appendQueryParameter("number", model.getNumber());
                builder.appendQueryParameter("name", model.getDisplayName());
                Uri uri = builder.build();
                HCLog.i(TAG, "goRouteUserProfile: " + uri.getEncodedPath());
                Router.openUrl(uri.toString());
            };
        }
        return userProfileHandle;
    }

    public static void setUserProfileHandle(IUserProfileHandle iUserProfileHandle) {
        userProfileHandle = iUserProfileHandle;
    }

    // 获取会议主题
    public synchronized static IThemeHandle getiThmeHandle() {
        if (iThemeHandle == null) {
            // The default theme handle leaves the font unchanged.
            iThemeHandle = new IThemeHandle() {
                @Override
                public void setThemeFont(TextView textView) {
                }
            };
        }
        return iThemeHandle;
    }

    public static void setiThemeHandle(IThemeHandle handle) {
        iThemeHandle = handle;
    }

    public static void setiBaseDailogHandle(IBaseDailogHandle dailogHandle) {
        iBaseDailogHandle = dailogHandle;
    }

    public synchronized static IBaseDailogHandle getiBaseDailogHandle() {
        if (iBaseDailogHandle == null) {
            // ConfUI$7 is the default dialog handle, built on the first call.
            iBaseDailogHandle = new ConfUI$7();
        }
        return iBaseDailogHandle;
    }

    /**
     * Used by ConfUI$7 for confirm alerts; a null listener becomes ConfUI$8, which dismisses. The
     * context must be an Activity, and a finishing one shows nothing. Touching outside never
     * cancels, whatever isCancelable is.
     */
    static void showAlertDialog(String content, boolean isCancelable, ButtonParams.OnDialogButtonClick listener, Context context) {
        if (listener == null) {
            listener = new ConfUI$8();
        }
        boolean finishing = ((Activity) context).isFinishing();
        if (!finishing) {
            new BaseDialogBuilder(context)
                    .setMessage(content)
                    .setCancelable(isCancelable)
                    .setCanceledOnTouchOutside(false)
                    .setTitlePosition(Gravity.CENTER)
                    .addAction(Utils.getApp().getString(com.huawei.hwmmobileconfui.R.string.hwmconf_dialog_confirm_btn_str), listener)
                    .show();
        }
    }

    /**
     * Sets all four toolbar strategies at once on the shared proxy; each single setter below
     * replaces one of them.
     */
    public static void setToolbarMenuHandle(IToolbarMenuStrategy callAudioStrategy, IToolbarMenuStrategy callVideoStrategy,
                                            IToolbarMenuStrategy confAudioStrategy, IToolbarMenuStrategy confVideoStrategy) {
        toolBarMenuProxy.setCallAudioToolbarHandle(callAudioStrategy);
        toolBarMenuProxy.setCallVideoToolbarHandle(callVideoStrategy);
        toolBarMenuProxy.setConfAudioToolbarHandle(confAudioStrategy);
        toolBarMenuProxy.setConfVideoToolbarHandle(confVideoStrategy);
    }

    public static void setCallAudioToolbarHandle(IToolbarMenuStrategy handle) {
        toolBarMenuProxy.setCallAudioToolbarHandle(handle);
    }

    public static void setCallVideoToolbarHandle(IToolbarMenuStrategy handle) {
        toolBarMenuProxy.setCallVideoToolbarHandle(handle);
    }

    public static void setConfAudioToolbarHandle(IToolbarMenuStrategy handle) {
        toolBarMenuProxy.setConfAudioToolbarHandle(handle);
    }

    public static void setConfVideoToolbarHandle(IToolbarMenuStrategy handle) {
        toolBarMenuProxy.setConfVideoToolbarHandle(handle);
    }

    /**
     * Always the same proxy instance created with the class.
     */
    public static ToolBarMenuProxy getToolBarMenuProxy() {
        return toolBarMenuProxy;
    }

    public synchronized static IParticipantMenuStrategy getParticipantMenuStrategy() {
        if (participantMenuStrategy == null) {
            // The default participant menu is ParticipantMenuHandle.
            participantMenuStrategy = new ParticipantMenuHandle();
        }
        return participantMenuStrategy;
    }

    public static void setParticipantMenuStrategy(IParticipantMenuStrategy participantMenuStrategy) {
        ConfUI.participantMenuStrategy = participantMenuStrategy;
    }

    /**
     * No default: returns null until setOnMenuItemClickListener is called.
     */
    public static OnMenuItemClickListener getOnMenuItemClickListener() {
        return onMenuItemClickListener;
    }

    public static void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        ConfUI.onMenuItemClickListener = onMenuItemClickListener;
    }

    /**
     * No default: returns null until setDeviceStrategyWhenConfAccept is called.
     */
    public static IDeviceStrategyWhenConfAccept getDeviceStrategyWhenConfAccept() {
        return deviceStrategyWhenConfAccept;
    }

    public static void setDeviceStrategyWhenConfAccept(IDeviceStrategyWhenConfAccept deviceStrategyWhenConfAccept) {
        ConfUI.deviceStrategyWhenConfAccept = deviceStrategyWhenConfAccept;
    }

    public synchronized static INotificationChanelStrategy getNotificationChanelStrategy() {
        if (notificationChanelStrategy == null) {
            // Default channel: NotifyUtil's meeting channel ID with the localized conference
            // channel name.
            notificationChanelStrategy = new INotificationChanelStrategy() {
                @Override
                public String buildChannelId() {
                    return NotifyUtil.NOTIFICATION_CHANNEL_MEETING;
                }

                @Override
                public String buildChannelName() {
                    return Utils.getApp().getResources().getString(R.string.hwmconf_notification_channel_conf);
                }
            };
        }
        return notificationChanelStrategy;
    }

    public static void setNotificationChanelStrategy(INotificationChanelStrategy notificationChanelStrategy) {
        ConfUI.notificationChanelStrategy = notificationChanelStrategy;
    }

    /**
     * EventBus calls subscriber methods reflectively, which needs a public class; a handler
     * receives the sticky SnoResponseEvent together with this subscriber for unregistering.
     */
    public static class StickySnoSubscriber {
        /**
         * The handler gets this subscriber as its first argument because the lambda is built
         * before the subscriber exists, so it cannot name the subscriber to unregister it.
         */
        private final BiConsumer<Object, SnoResponseEvent> handler;

        StickySnoSubscriber(BiConsumer<Object, SnoResponseEvent> handler) {
            this.handler = handler;
        }

        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void subscriberSnoEvent(SnoResponseEvent event) {
            // Delivery happens on the main thread and includes the latest sticky event at
            // registration.
            handler.accept(this, event);
        }
    }
}
