/*
 * Runs the webinar participant screen, showing audience and attendee counts, placing the local
 * hidden video surface, and offering conference sharing. The constructor registers both an SDK
 * conference listener and an EventBus subscriber, and onDestroy removes both, so the two calls
 * must be paired. SDK callbacks move to the Android main thread before they touch the view. The
 * screen then updates its counts, leaves when a broadcast starts, or finishes when the conference
 * ends. Sticky local-view events and call-or-conference-end events arrive through EventBus on the
 * main thread.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.dependency.share.model.ShareTypeEnum;
import com.huawei.hwmconf.presentation.eventbus.BroadcastState;
import com.huawei.hwmconf.presentation.eventbus.CallOrConfEndState;
import com.huawei.hwmconf.presentation.eventbus.LocalViewState;
import com.huawei.hwmconf.presentation.view.WebinarParticipantView;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmconf.sdk.SimpleConfListener;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 研讨会参会人页面Presenter
 */

public class WebinarParticipantPresenter implements Presenter {

    // 日志标识
    private static final String TAG = WebinarParticipantPresenter.class.getSimpleName();

    /**
     * Set to null in onDestroy, so handlers that may run after teardown check it before use.
     */
    private WebinarParticipantView mWebinarParticipantView;

    /**
     * Makes the BroadcastState event post at most once per polling run; it is reset to false just
     * before each run starts.
     */
    private boolean isBroadcastPost = false;

    /**
     * Registering here means SDK callbacks and EventBus events can arrive as soon as the presenter
     * exists, before initDataWithIntent has filled the view.
     */
    public WebinarParticipantPresenter(WebinarParticipantView view) {
        mWebinarParticipantView = view;
        HWMConf.getInstance().getConfSdkApi().getConfApi().addListener(mSimpleConfListener);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPause() {

    }

    /**
     * For video conferences, moves the SDK's local hidden surface into the view's container with
     * the scheme background colour. It then reads both counts from the SDK, and the title shows
     * their sum, e.g. 40 audience plus 5 attendees gives 45. Exits silently if the view is already
     * gone.
     */
    public void initDataWithIntent() {
        if (null == mWebinarParticipantView) {
            return;
        }
        if (HWMConf.getInstance().getConfSdkApi().getConfApi().isVideoConf()) {
            SurfaceView localHideVV = HWMConf.getInstance().getConfSdkApi().getRenderApi().getLocalHideView();
            if (null != localHideVV) {
                localHideVV.setBackgroundColor(Utils.getApp().getResources()
                    .getColor(R.color.hwmconf_scheme_back));
                LayoutUtil.addViewToContain(localHideVV, mWebinarParticipantView.getLocalVideoHideView());
            }
        }
        int nAudienceCount = HWMConf.getInstance().getConfSdkApi().getConfApi().getAudienceCount();
        int nAttendeeCount = HWMConf.getInstance().getConfSdkApi().getConfApi().getOnlineAttendeeCount();
        mWebinarParticipantView.updateAudienceCount(nAudienceCount);
        mWebinarParticipantView.updateAttendeeCount(nAttendeeCount);
        mWebinarParticipantView.setNavigationBarTitle(nAudienceCount + nAttendeeCount);
        mWebinarParticipantView.setShareBtnVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        HCLog.i(TAG, "start onResume");
        if (null == mWebinarParticipantView) {
            HCLog.e(TAG, "mWebinarParticipantView obj is null");
            return;
        }
        // The conference may have ended while the screen was in the background, so on return the
        // screen is finished rather than shown with stale data.
        if (!HWMConf.getInstance().getConfSdkApi().getConfApi().isConfExist()) {
            mWebinarParticipantView.finishParticipantActivity();
            return;
        }
    }

    /**
     * The listener is removed before the view is nulled. Main-thread tasks already queued then
     * find a null view, and the guarded handlers skip them.
     */
    @Override
    public void onDestroy() {
        // 同时释放大会监听
        HWMConf.getInstance().getConfSdkApi().getConfApi().removeListener(mSimpleConfListener);
        mWebinarParticipantView = null;
        EventBus.getDefault().unregister(this);
    }

    public void onBackPressed() {
        if (mWebinarParticipantView != null) {
            mWebinarParticipantView.leaveParticipantActivity(false);
        }
    }

    /**
     * Conference info is captured at click time, before the chairman picks a popup item. Chairmen
     * choose between the guest and audience share options. Everyone else goes straight to an
     * audience share.
     */
    public void onClickShareBtn(View view) {
        ConfInfo confInfo = ConfInfo.newInstance(HWMConf.getInstance().getConfSdkApi().getConfApi().getConfInfo());
        if (HWMConf.getInstance().getConfSdkApi().getConfApi().isChairMan()) {
            if (mWebinarParticipantView != null) {
                mWebinarParticipantView.showMorePopupWindow(view, getWebinarShareItemList(), (itemTag, itemId) -> {
                    onWebinarClickShareBtn(itemTag, confInfo);
                });
            }
        } else {
            shareConf(confInfo, ShareTypeEnum.SHARE_IN_WEBINAR_AUDIENCE);
        }
    }

    /**
     * The guest choice blanks the audience join URI and password. The audience choice blanks the
     * guest URI and conference password. Either way, only one set of join details reaches the
     * share window. Any other tag leaves shareType null and the info unchanged.
     */
    private void onWebinarClickShareBtn(String itemTag, ConfInfo confInfo) {
        ShareTypeEnum shareType = null;
        HCLog.i(TAG, " userClick share btn ");
        if (itemTag.equals("SHARE_GUEST_CONF")) {
            shareType = ShareTypeEnum.SHARE_IN_WEBINAR_GUEST;
            confInfo.setAudienceJoinUri("");
            confInfo.setAudienceJoinPwd("");
        } else if (itemTag.equals("SHARE_AUDIENCE_CONF")) {
            shareType = ShareTypeEnum.SHARE_IN_WEBINAR_AUDIENCE;
            confInfo.setConfGuestUri("");
            confInfo.setConfPwd("");
        } else {
            HCLog.i(TAG, " userClick normal conf share btn ");
        }
        shareConf(confInfo, shareType);
    }

    /**
     * Builds the guest item and then the audience item, and hides the divider on the last one so
     * no separator shows below the final entry.
     */
    public List<ViewGroup> getWebinarShareItemList() {
        List<ViewGroup> shareViewList = new ArrayList<>();
        shareViewList.add(getViewGroup(com.huawei.cloudlink.permission.R.string.hwmconf_webinar_share_guest,
            "SHARE_GUEST_CONF"));
        shareViewList.add(getViewGroup(com.huawei.cloudlink.permission.R.string.hwmconf_webinar_share_audience,
            "SHARE_AUDIENCE_CONF"));
        if (shareViewList.size() > 0) {
            shareViewList.get(shareViewList.size() - 1).findViewById(R.id.line).setVisibility(View.GONE);
        }
        return shareViewList;
    }

    /**
     * Inflates a popup row from the current activity with no parent, then gives it wrap-content
     * params explicitly. The tag strings are the ones onWebinarClickShareBtn compares.
     */
    private ViewGroup getViewGroup(int stringId, String tag) {
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(HCActivityManager.getInstance().getCurrentActivity()).
            inflate(R.layout.hwmconf_more_popwindow_item_default, null);
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        viewGroup.setLayoutParams(lParams);
        viewGroup.setTag(tag);
        TextView itemText = (TextView) viewGroup.findViewById(R.id.text);
        itemText.setText(HCActivityManager.getInstance().getCurActivity().getApplicationContext().getString(stringId));
        return viewGroup;
    }

    /**
     * Each callback wraps its event in Observable.just and observes on the main thread, so view
     * work happens on the UI thread. The emitted value is ignored because the handlers use the
     * captured arguments. Errors are only logged.
     */
    private SimpleConfListener mSimpleConfListener = new SimpleConfListener() {

        @Override
        public void onBroadcastChangeNotify(boolean isBroadcast, int broadCastUserId, String broadcastName) {
            Observable.just(true).observeOn(AndroidSchedulers.mainThread()).subscribe(sortType -> {
                handleBroadcastChangeNotify(isBroadcast, broadCastUserId, broadcastName);
            }, throwable -> {
                HCLog.e(TAG, throwable.toString());
            });
        }

        @Override
        public void onConfEnded(int cause) {
            Observable.just(cause).observeOn(AndroidSchedulers.mainThread()).subscribe(sortType -> {
                handleConfEnded();
            }, throwable -> {
                HCLog.e(TAG, throwable.toString());
            });
        }

        @Override
        public void onAttendeeCountChanged(int attendeeCount) {
            Observable.just(attendeeCount).observeOn(AndroidSchedulers.mainThread()).subscribe(sortType -> {
                handleUpdateAttendee(attendeeCount);
            }, throwable -> {
                HCLog.e(TAG, throwable.toString());
            });
        }

        @Override
        public void onAudienceCountChanged(int audienceCount) {
            Observable.just(audienceCount).observeOn(AndroidSchedulers.mainThread()).subscribe(sortType -> {
                handleUpdateAudience(audienceCount);
            }, throwable -> {
                HCLog.e(TAG, throwable.toString());
            });
        }
    };

    /**
     * Finishes the screen when the SDK reports the conference has ended; the cause code is not
     * used.
     */
    private void handleConfEnded() {
        if (mWebinarParticipantView != null) {
            mWebinarParticipantView.finishParticipantActivity();
        }
    }

    /**
     * Only the audience figure comes from the callback. The attendee figure is read fresh from the
     * SDK so the title sum stays consistent, e.g. 12 audience plus 3 online attendees gives 15.
     */
    private void handleUpdateAudience(int audienceCount) {
        int attendeeCount = HWMConf.getInstance().getConfSdkApi().getConfApi().getOnlineAttendeeCount();
        if (mWebinarParticipantView != null) {
            mWebinarParticipantView.updateAudienceCount(audienceCount);
            mWebinarParticipantView.setNavigationBarTitle(audienceCount + attendeeCount);
        }
    }

    /**
     * Mirrors handleUpdateAudience: the attendee count comes from the callback and the audience
     * count is fetched from the SDK.
     */
    private void handleUpdateAttendee(int attendeeCount) {
        int audienceCount = HWMConf.getInstance().getConfSdkApi().getConfApi().getAudienceCount();
        if (mWebinarParticipantView != null) {
            mWebinarParticipantView.updateAttendeeCount(attendeeCount);
            mWebinarParticipantView.setNavigationBarTitle(audienceCount + attendeeCount);
        }
    }

    /**
     * When a broadcast starts, the screen is left with true if another user is broadcasting and
     * false if it is this user. A 10-tick timer then fires every 100 ms after a 100 ms delay,
     * giving roughly one second. It posts BroadcastState once the current activity is
     * InMeetingActivity, and if that never happens in time, nothing is posted. A cancelled
     * broadcast shows a bottom tip instead. Both paths clear the scan-after-broadcast flag.
     */
    private void handleBroadcastChangeNotify(boolean isBroadcast, int broadCastUserId, String broadcastName) {
        HCLog.i(TAG, " handleBroadcastChangeNotify isBroadcast: " + isBroadcast + " broadcastUserId: " + broadCastUserId +
                " broadcastName: " + StringUtil.formatString(broadcastName));
        if (isBroadcast) {
            if (HWMConf.getInstance().getConfSdkApi().getConfApi().getSelfUserId() != broadCastUserId) {
                mWebinarParticipantView.leaveParticipantActivity(true);
            } else {
                mWebinarParticipantView.leaveParticipantActivity(false);
            }
            isBroadcastPost = false;
            Observable.intervalRange(0, 10, 100, 100, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    if (HCActivityManager.getInstance().getCurActivity() instanceof InMeetingActivity &&
                            !isBroadcastPost) {
                        EventBus.getDefault().post(new BroadcastState(broadcastName));
                        isBroadcastPost = true;
                    }
                }
            }, throwable -> HCLog.e(TAG, "BroadcastState error:" + throwable.toString()));
        } else {
            // The tip offset is 133 dp converted to pixels, so it scales with screen density.
            mWebinarParticipantView.setBottomTipsParams(Utils.getApp()
                .getString(com.huawei.cloudlink.permission.R.string.hwmconf_broadcast_cancel_tips),
                6, DensityUtil.dp2px(133f));
        }
        ConfUIConfig.getInstance().setScanAfterBroadcast(false);
    }

    /**
     * Does nothing if the view has been torn down or no conference info is available; shareType
     * may be null here.
     */
    private void shareConf(ConfInfo confInfo, ShareTypeEnum shareType) {
        if (null == mWebinarParticipantView || confInfo == null) {
            return;
        }
        mWebinarParticipantView.showSharePopWindow(confInfo, shareType);
    }

    /**
     * Unlike initDataWithIntent, this does not check for a video conference. When isAdd is false,
     * only the background colour is applied and the surface is not removed.
     */
    private void handleRefreshLocalView(boolean isAdd) {
        HCLog.i(TAG, " call handleRefreshLocalView isAdd: " + isAdd);
        if (null == mWebinarParticipantView) {
            HCLog.e(TAG, " mWebinarParticipantView is null ");
            return;
        }
        SurfaceView localHideVV = HWMConf.getInstance().getConfSdkApi().getRenderApi().getLocalHideView();
        if (null == localHideVV) {
            HCLog.e(TAG, " localHideVV is null ");
            return;
        }
        localHideVV.setBackgroundColor(Utils.getApp().getResources()
                .getColor(R.color.hwmconf_scheme_back));
        if (isAdd) {
            LayoutUtil.addViewToContain(localHideVV, mWebinarParticipantView.getLocalVideoHideView());
        }
    }

    /**
     * Being sticky delivers a LocalViewState posted before registration. Removing it afterwards
     * stops the same state from being replayed to later subscribers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscribeLocalVideoState(LocalViewState localViewState) {
        HCLog.i(TAG, " subscribeLocalVideoState isAdd: " + localViewState.isAdd());
        handleRefreshLocalView(localViewState.isAdd());

        EventBus.getDefault().removeStickyEvent(localViewState);
    }

    /**
     * Any call or conference end leaves the participant screen with false, the same argument used
     * for back presses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberCallorConfEnd(CallOrConfEndState callOrConfEndState) {
        HCLog.i(TAG, " callorconfend receive. ");
        mWebinarParticipantView.leaveParticipantActivity(false);
    }
}
