/*
 * Thin view for InMeetingPresenter. The presenter drives the screen through the InMeetingView
 * methods, which mostly forward to the toolbar, the two audio pages, the tips, the QoS panel and
 * VideoPageAdapter. Toolbar taps, page swipes, back presses, orientation changes and activity
 * results flow back to the presenter. The whole view stack is built in code over the layout's
 * fragment_layout root, and the add order sets the z-order. The presenter is created in
 * setPresenter and cleared in destroy, and popups and edit dialogs are kept to one at a time.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.projection.MediaProjectionManager;
import android.text.InputType;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.huawei.clpermission.CLPPermissionGrentListener;
import com.huawei.hwmchat.view.activity.ConfMsgActivity;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.dialog.edit.EditDialog;
import com.huawei.hwmcommonui.ui.popup.dialog.edit.EditDialogBuilder;
import com.huawei.hwmcommonui.ui.popup.dialog.popuplayout.PopupDialogItemCallBack;
import com.huawei.hwmcommonui.ui.popup.popupwindows.BasePopupWindow;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowBuilder;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.adapter.VideoPageAdapter;
import com.huawei.hwmconf.presentation.interactor.InMeetingHelper;
import com.huawei.hwmconf.presentation.model.CallInfoModel;
import com.huawei.hwmconf.presentation.model.ConfAudioStreamInfoModel;
import com.huawei.hwmconf.presentation.model.ConfDataStreamInfoModel;
import com.huawei.hwmconf.presentation.model.ConfInfoModel;
import com.huawei.hwmconf.presentation.model.ConfVideoStreamInfoModel;
import com.huawei.hwmconf.presentation.model.GalleryVideoPagerEntity;
import com.huawei.hwmconf.presentation.presenter.InMeetingPresenter;
import com.huawei.hwmconf.presentation.util.PermissionUtil;
import com.huawei.hwmconf.presentation.util.SensorTracker;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.presentation.view.component.BottomChatTips;
import com.huawei.hwmconf.presentation.view.component.BottomTips;
import com.huawei.hwmconf.presentation.view.component.ConfAudioPage;
import com.huawei.hwmconf.presentation.view.component.ConfIncoming;
import com.huawei.hwmconf.presentation.view.component.ConfQos;
import com.huawei.hwmconf.presentation.view.component.ConfTips;
import com.huawei.hwmconf.presentation.view.component.ConfToolbar;
import com.huawei.hwmconf.presentation.view.fragment.BaseFragment;
import com.huawei.hwmconf.sdk.model.conf.entity.SwitchState;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;

import java.util.List;

/**
 * The meeting screen every join, create, incoming and call route starts (extras are read by
 * InMeetingPresenter.initDataWithIntent). Video pages (large video, gallery, shared screen,
 * waiting room) fill a view pager; on top sit the title/tool bar, the audio call and audio
 * meeting pages, the incoming page, recording/interpretation tips, the QoS panel and the bottom
 * tips.
 */
public class InMeetingActivity extends ConfBaseActivity implements InMeetingView {

    private static final String TAG = InMeetingActivity.class.getSimpleName();
    /**
     * Request code for the screen-capture consent screen; onActivityResult sends only this code to
     * startShareScreen and every other code to the presenter.
     */
    private static final int REQUEST_SCREEN_SHARE = 1010;

    /**
     * Created in setPresenter and set to null in destroy; the lifecycle, back, page, orientation
     * and result callbacks check it so that nothing reaches a destroyed presenter.
     */
    private InMeetingPresenter mInMeetingPresenter;
    private FrameLayout mRoot;
    private ViewPager mViewPager;
    private VideoPageAdapter mVideoPageAdapter;
    private ConfToolbar mConfToolbar;
    private ConfAudioPage mAudioCallPage;
    private ConfAudioPage mAudioConfPage;
    private ConfIncoming mConfIncoming;
    private ConfTips mConfTips;
    private ConfQos mConfQos;
    private BottomTips mBottomTips;
    private BottomChatTips mBottomChatTips;
    private TextView mPageIndex;
    private TextView mConfTime;
    /**
     * A 1 x 1 pixel container created in buildViews, handed out by getLocalVideoHideView and
     * emptied by removeLocalVideoHideView; its size keeps its content out of sight.
     */
    private FrameLayout mLocalVideoHideView;
    /**
     * The drop-down more menu and the bottom popup layout. Each is dismissed before a new one is
     * built and set to null once closed, so at most one of each is open.
     */
    private BasePopupWindow mMorePopupWindow;
    private BasePopupWindow mPopupLayout;
    /**
     * The last edit dialog built by newEditDialog; it is dismissed when the next one is made.
     */
    private EditDialogBuilder mEditDialogBuilder;
    /**
     * Created by enableOrientationListener(true) and dropped by enableOrientationListener(false),
     * which destroy also calls.
     */
    private OrientationEventListener mOrientationListener;

    @Override
    public int bindLayout() {
        return R.layout.hwmconf_activity_confmsg_layout;
    }

    @Override
    public void initNavigation() {
        addEmptyNavigationBar();
    }

    @Override
    public void setPresenter() {
        // Every view used here is created in buildViews, so this depends on initView having run
        // first. The toolbar, QoS panel, incoming page and both bottom tips all report to this one
        // presenter.
        mInMeetingPresenter = new InMeetingPresenter(this, new InMeetingHelper(this));
        mConfToolbar.setListener(mInMeetingPresenter);
        mConfQos.setListener(mInMeetingPresenter);
        mConfIncoming.setListener(mInMeetingPresenter);
        mBottomTips.setListener(mInMeetingPresenter);
        mBottomChatTips.setListener(mInMeetingPresenter);
    }

    private void buildViews() {
        mRoot = findViewById(R.id.fragment_layout);
        // Black shows behind every child, for example while the pager has no pages.
        mRoot.setBackgroundColor(Color.BLACK);
        mViewPager = new ViewPager(this);
        // A pager built in code has no id, and the adapter's page fragments need a container id in
        // the fragment manager.
        mViewPager.setId(View.generateViewId());
        mVideoPageAdapter = new VideoPageAdapter(getSupportFragmentManager());
        // The adapter keeps the pager it serves, and is set on that pager right after.
        mVideoPageAdapter.setViewPager(mViewPager);
        mViewPager.setAdapter(mVideoPageAdapter);
        // Added first, so the pager is drawn lowest; every view added later stacks above it in add
        // order.
        mRoot.addView(mViewPager, match());
        mLocalVideoHideView = new FrameLayout(this);
        // 1 x 1 pixel params, unlike the full-screen children.
        mRoot.addView(mLocalVideoHideView, new FrameLayout.LayoutParams(1, 1));
        // Both audio pages are the same component type and start hidden; the presenter shows them
        // through setAudioConfPageVisibility and setAudioCallPageVisibility.
        mAudioConfPage = addGone(new ConfAudioPage(this));
        mAudioCallPage = addGone(new ConfAudioPage(this));
        mConfTips = new ConfTips(this);
        mRoot.addView(mConfTips, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        mPageIndex = new TextView(this);
        mPageIndex.setTextColor(Color.WHITE);
        mPageIndex.setVisibility(View.GONE);
        // The page index sits bottom-centre and starts hidden; refreshPageIndex fills it and
        // updateBottomTipsLayout can lift it.
        mRoot.addView(mPageIndex, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mConfTime = new TextView(this);
        mConfTime.setTextColor(Color.WHITE);
        mRoot.addView(mConfTime, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        mBottomTips = new BottomTips(this);
        mRoot.addView(mBottomTips, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mBottomChatTips = new BottomChatTips(this);
        mRoot.addView(mBottomChatTips, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        // The full-screen toolbar lies above the pager, tips and bottom texts; QoS and incoming
        // are added after it, so they cover it when shown.
        mConfToolbar = new ConfToolbar(this);
        mRoot.addView(mConfToolbar, match());
        mConfQos = addGone(new ConfQos(this));
        mConfIncoming = addGone(new ConfIncoming(this));
        // Page changes go to the presenter; the null checks cover events that arrive after destroy
        // has cleared it.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mInMeetingPresenter != null) {
                    mInMeetingPresenter.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mInMeetingPresenter != null) {
                    mInMeetingPresenter.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * Adds the view full-screen and hidden, then returns it so the caller can store it in a field
     * in one line.
     */
    private <T extends View> T addGone(T view) {
        view.setVisibility(View.GONE);
        mRoot.addView(view, match());
        return view;
    }

    private static FrameLayout.LayoutParams match() {
        // Returns a fresh full-screen params object on each call.
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void initView() {
        // Keeps the display on the whole time this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        buildViews();
    }

    @Override
    public void initData() {
        if (mInMeetingPresenter != null) {
            // In this class, only initData hands the launch intent to the presenter.
            mInMeetingPresenter.initDataWithIntent(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it; nothing here passes it to the
        // presenter again.
        setIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.onStop();
        }
    }

    @Override
    public void destroy() {
        // Order: popups are closed, the presenter is destroyed and then cleared so late callbacks
        // see null, and finally the orientation listener is switched off.
        HCLog.i(TAG, " destroy task no: " + getTaskId());
        closePopWindow();
        setPopupDialogHidden();
        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.onDestroy();
            mInMeetingPresenter = null;
        }
        enableOrientationListener(false);
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back does not finish the screen by default; the presenter
        // decides what back does.
        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After destroy, the result is dropped.
        if (mInMeetingPresenter == null) {
            return;
        }
        if (requestCode == REQUEST_SCREEN_SHARE) {
            // A declined consent, meaning any result other than RESULT_OK, does nothing.
            if (resultCode == Activity.RESULT_OK) {
                mInMeetingPresenter.startShareScreen(data);
            }
        } else {
            mInMeetingPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void transCallToConfUI() {
        // Swaps the invite entry for the participant menu, then rebuilds the menu so the change
        // shows.
        mConfToolbar.transInviteToParticipantMenu();
        mConfToolbar.reloadMenu();
    }

    private void go(Class<?> activity) {
        // Plain launch with no extras.
        startActivity(new Intent(this, activity));
    }

    @Override
    public void goRouteParticipantActivity() {
        go(ParticipantActivity.class);
    }

    @Override
    public void goRouteConfSettingActivity() {
        go(ConfSettingActivity.class);
    }

    @Override
    public void goRouteNetworkDetectionActivity() {
        go(NetworkDetectionActivity.class);
    }

    @Override
    public void goRouteConfMsgActivity() {
        go(ConfMsgActivity.class);
    }

    @Override
    public void goRouteLanguageChannelActivity() {
        go(LanguageChannelActivity.class);
    }

    @Override
    public void goRouteFeedbackActivity() {
        go(ConfSettingActivity.class);
    }

    @Override
    public void startMultiStreamScanRequest(int requestId) {
        // Ids outside 0 to count minus 1 are ignored; for example, with 3 pages, id 3 does
        // nothing.
        if (requestId >= 0 && requestId < mVideoPageAdapter.getCount()) {
            mVideoPageAdapter.startMultiStreamScanRequest(requestId);
        }
    }

    @Override
    public void requestPermission(String permission, int requestCode, CLPPermissionGrentListener listener) {
        PermissionUtil.requestPermission(this, permission, requestCode, listener);
    }

    @Override
    public void requestScreenSharePermission() {
        // Asks the system for screen-capture consent; the answer comes back to onActivityResult
        // under REQUEST_SCREEN_SHARE. Without the service, nothing is started and no result
        // arrives.
        MediaProjectionManager manager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        if (manager != null) {
            startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_SCREEN_SHARE);
        }
    }

    @Override
    public int getCurrDisplayRotation() {
        return LayoutUtil.getCurrDispalyRotation(this);
    }

    @Override
    public void switchOnlyLargeVideo() {
        // The large video page may move to the first position: it has to leave the pager first.
        mVideoPageAdapter.setFragmentPositionNone();
        mVideoPageAdapter.switchOnlyLargeVideo();
    }

    @Override
    public void switchOnlyWaitingRoom() {
        mVideoPageAdapter.switchOnlyWaitingRoom();
    }

    @Override
    public void showTitleDialog(String title, String content, String leftBtnText,
        ButtonParams.OnDialogButtonClick callback1, String rightBtnText, ButtonParams.OnDialogButtonClick callback2) {
        showBaseTitleDialog(title, content, leftBtnText, callback1, rightBtnText, callback2);
    }

    private EditDialogBuilder newEditDialog(String title, String hint) {
        // Only one edit dialog exists at a time: the previous one is dismissed before the new
        // builder replaces it. Callers then add the input type and the two actions.
        if (mEditDialogBuilder != null) {
            mEditDialogBuilder.dismiss();
        }
        mEditDialogBuilder = new EditDialogBuilder(this);
        return mEditDialogBuilder.setTitle(title).setHint(hint);
    }

    private ButtonParams.OnDialogButtonClick dismissOr(ButtonParams.OnDialogButtonClick callback) {
        // A null callback becomes a plain dismiss; the cast holds because this is used only for
        // edit dialog buttons.
        return callback != null ? callback : (dialog, view, which) -> ((EditDialog) dialog).dismiss();
    }

    @Override
    public void showEditDialog(String hint, String title, ButtonParams.OnDialogButtonClick callback) {
        // Plain text input; cancel only dismisses, and confirm runs the caller's callback.
        newEditDialog(title, hint).setInputType(InputType.TYPE_CLASS_TEXT)
            .addAction(getString(R.string.hwmconf_dialog_cancle_btn_str), dismissOr(null))
            .addAction(getString(R.string.hwmconf_dialog_confirm_btn_str), callback)
            .show();
    }

    @Override
    public void showPwdEditDialog(String title, String hint, ButtonParams.OnDialogButtonClick callback) {
        // With no cancel callback, cancel falls back to a plain dismiss.
        showPwdEditDialog(title, hint, callback, null);
    }

    @Override
    public void showPwdEditDialog(String title, String hint, ButtonParams.OnDialogButtonClick confirmCallback,
        ButtonParams.OnDialogButtonClick cancelCallback) {
        // Masked password input with a show/hide toggle and anti-screenshot turned on.
        newEditDialog(title, hint).setInputTypePassword().setAntiScreenshot(true).supportShowAndHideToggle(true)
            .addAction(getString(R.string.hwmconf_dialog_cancle_btn_str), dismissOr(cancelCallback))
            .addAction(getString(R.string.hwmconf_dialog_confirm_btn_str), confirmCallback)
            .show();
    }

    @Override
    public void showPwdEditDialogWithAlter(String title, String editHint, String alterText,
        ButtonParams.OnDialogButtonClick btnClick, ButtonParams.OnDialogButtonClick linkClick) {
        // Like the password dialog but with alert text and no show/hide toggle; the cancel button
        // runs linkClick when it is given and otherwise just dismisses.
        newEditDialog(title, editHint).setAlter(alterText).setInputTypePassword().setAntiScreenshot(true)
            .addAction(getString(R.string.hwmconf_dialog_cancle_btn_str), dismissOr(linkClick))
            .addAction(getString(R.string.hwmconf_dialog_confirm_btn_str), btnClick)
            .show();
    }

    @Override
    public void showCreateEnterpriseDialog() {
        // No callback is passed.
        confirmAlertDialog(getString(R.string.hwmconf_only_allow_enterprise_remind), null);
    }

    @Override
    public void showAlertDialog(String message, ButtonParams.OnDialogButtonClick callback) {
        confirmAlertDialog(message, callback);
    }

    @Override
    public void showAlertDialog(String message, boolean needControl, ButtonParams.OnDialogButtonClick callback) {
        confirmAlertDialog(message, callback);
    }

    @Override
    public void showMorePopupWindow(View parent, List<PopWindowItem> menuList, PopupWindowItemCallBack callBack) {
        // Any open more menu is closed first; the new one drops down from parent, aligned top-end,
        // at the hwmconf_dp_238 width.
        closePopWindow();
        mMorePopupWindow = new PopupWindowBuilder(this).setItemList(menuList)
            .setmWidth(getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_238))
            .setOutsideCancel(true)
            .setPopupWindowItemCallBack(callBack)
            .showAsDropDown(parent, 0, 0, Gravity.TOP | Gravity.END);
    }

    @Override
    public void closePopWindow() {
        if (mMorePopupWindow != null && mMorePopupWindow.isShowing()) {
            mMorePopupWindow.dismiss();
        }
        // Cleared even when already dismissed, so no stale reference is kept.
        mMorePopupWindow = null;
    }

    @Override
    public boolean isMorePopupWindowShow() {
        // True while either the more menu or the bottom popup layout is showing.
        return (mMorePopupWindow != null && mMorePopupWindow.isShowing())
            || (mPopupLayout != null && mPopupLayout.isShowing());
    }

    @Override
    public void showPopupLayout(List<PopWindowItem> menuList, PopupDialogItemCallBack callback) {
        setPopupDialogHidden();
        // The method reference adapts the dialog item callback to the window's callback. The
        // layout spans the full width at the bottom of the root, the outside is dimmed, and an
        // outside tap closes it.
        mPopupLayout = new PopupWindowBuilder(this).setItemList(menuList)
            .setPopupWindowItemCallBack(callback::onItemClicked)
            .setmWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setHasRootLayout(true)
            .setOutsideDark(true)
            .setOutsideCancel(true)
            .showAtLocation(mRoot, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void setPopupDialogHidden() {
        if (mPopupLayout != null && mPopupLayout.isShowing()) {
            mPopupLayout.dismiss();
        }
        mPopupLayout = null;
    }

    @Override
    public void setToolbarVisibility(int visibility) {
        mConfToolbar.setVisibility(visibility);
    }

    @Override
    public void setCurrentScreenOrientation() {
        // Pins the orientation the screen is in now: a landscape configuration gives fixed
        // landscape, and anything else gives fixed portrait.
        setScreenOrientation(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
            ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void enableScreenShot() {
        // While FLAG_SECURE is set, the window is kept out of screenshots and screen recordings;
        // this clears the flag, and preventScreenShot sets it.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void preventScreenShot() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void initViewPager(List<GalleryVideoPagerEntity> galleryVideoPagerEntityList, boolean isNeedUpdate) {
        // Every page is built anew, so the pages shown so far must leave the pager first.
        mVideoPageAdapter.setFragmentPositionNone();
        mVideoPageAdapter.initViewPager(galleryVideoPagerEntityList, isNeedUpdate);
    }

    @Override
    public void refreshViewPager(List<GalleryVideoPagerEntity> galleryVideoPagerEntityList, boolean isNeedUpdate) {
        // Unlike initViewPager, this does not reset the current fragments' positions first.
        mVideoPageAdapter.refreshViewPager(galleryVideoPagerEntityList, isNeedUpdate);
    }

    @Override
    public void setExitBtnVisibility(int visibility) {
        mConfToolbar.setExitBtnVisibility(visibility);
    }

    @Override
    public void setExitBtnEnable(boolean isEnabled) {
        mConfToolbar.setExitBtnEnable(isEnabled);
    }

    @Override
    public void setMessageNum(int num) {
        // Only whether messages are waiting is shown: any positive count lights the red point, and
        // 0 or below clears it.
        mConfToolbar.showMoreRedPoint(num > 0);
    }

    @Override
    public void seConfCtdHintVisibility(int visibility) {
        // Uses the audio call page's description line, the same one that setAudioCallDesc and
        // setAudioCallId write.
        mAudioCallPage.setAudioConfDescVisibility(visibility);
    }

    @Override
    public void setConfCtdNumberHint(String number) {
        mAudioCallPage.setAudioConfDesc(number);
    }

    @Override
    public void endCtd() {
        // Finishes the screen directly.
        justFinish();
    }

    @Override
    public void hideCTDMenu() {
        mConfToolbar.setSpeakerMenuVisibility(View.GONE);
    }

    @Override
    public void setParticipantBtnVisibility(int visibility, boolean shouldGray) {
        mConfToolbar.setParticipantBtnVisibility(visibility);
        // Visibility and enabled state are set separately: shouldGray true leaves the button
        // visible but disabled.
        mConfToolbar.setParticipantBtnEnable(!shouldGray);
    }

    @Override
    public void setCameraBtnVisibility(int visible) {
        mConfToolbar.setCameraBtnVisibility(visible);
    }

    @Override
    public void setTransVideoBtnVisibility(int visible) {
        mConfToolbar.reloadMenu();
    }

    @Override
    public void setInviteBtnVisibility(int visible) {
        // Visibility is turned into enabled state: only VISIBLE enables the invite button, while
        // GONE or INVISIBLE disable it without hiding it.
        mConfToolbar.setInviteBtnEnable(visible == View.VISIBLE);
    }

    @Override
    public void setIncomingPageVisibility(int visible) {
        mConfIncoming.setVisibility(visible);
    }

    @Override
    public void setTipsLayoutVisibility(int visible) {
        mConfTips.setVisibility(visible);
    }

    @Override
    public void setAudioCallPageVisibility(int visible) {
        mAudioCallPage.setVisibility(visible);
    }

    @Override
    public void setSpeakerBtnVisibility(int visible, int resId) {
        mConfToolbar.setSpeakerAreaVisibility(visible);
        mConfToolbar.setSpeakerMenuVisibility(resId);
    }

    @Override
    public void setSpeakerBtnEnable(boolean isEnable) {
        mConfToolbar.setSpeakerBtnEnable(isEnable);
    }

    @Override
    public void setConfHangUpBtnVisibility(int visible) {
        // Same toolbar control as setExitBtnVisibility.
        mConfToolbar.setExitBtnVisibility(visible);
    }

    @Override
    public void setLeaveBtnText(String text) {
        mConfToolbar.setLeaveBtnText(text);
    }

    @Override
    public void setLeaveBtnEnable(boolean isEnabled) {
        mConfToolbar.setLeaveBtnEnable(isEnabled);
    }

    @Override
    public void setParticipantBtnImg(int hasHand) {
        mConfToolbar.setParticipantBtnImg(hasHand);
    }

    @Override
    public void setParticipantBtnText(String text) {
        mConfToolbar.setParticipantBtnText(text);
    }

    @Override
    public void justFinish() {
        finish();
    }

    @Override
    public void moveTaskToBack() {
        // true moves the whole task back even though this activity need not be the task root.
        moveTaskToBack(true);
    }

    @Override
    public void setShareLockStatus(boolean isShared) {
        mConfToolbar.setShareLockStatus(isShared);
    }

    @Override
    public void showMoreRedPoint(boolean isShowRedPoint) {
        mConfToolbar.showMoreRedPoint(isShowRedPoint);
    }

    @Override
    public FrameLayout getLocalVideoHideView() {
        return mLocalVideoHideView;
    }

    @Override
    public void removeLocalVideoHideView() {
        mLocalVideoHideView.removeAllViews();
    }

    @Override
    public void updateMicImage(int resId) {
        mConfToolbar.updateMicImage(resId);
    }

    @Override
    public void showOrHideToolbar() {
        mConfToolbar.showOrHideToolbar();
    }

    @Override
    public void updateMicBtn(boolean isEnabled) {
        mConfToolbar.updateMicBtn(isEnabled);
    }

    @Override
    public void updateSpeakerBtn(boolean isEnabled, boolean isOpenSpeaker) {
        // The only toolbar call here with a null check.
        if (mConfToolbar != null) {
            mConfToolbar.updateSpeakerBtn(isEnabled, isOpenSpeaker);
        }
    }

    @Override
    public void setMicBtnEnable(boolean isEnabled) {
        mConfToolbar.setMicBtnEnable(isEnabled);
    }

    @Override
    public void changeSpeaker() {
        // Routes the toolbar's speaker request back to the presenter, if the presenter still
        // exists.
        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.changeSpeaker();
        }
    }

    @Override
    public void setChatBtnEnable(boolean isEnabled) {
        mConfToolbar.setChatBtnEnable(isEnabled);
    }

    @Override
    public void setCameraBtnEnable(boolean isEnabled) {
        mConfToolbar.setCameraBtnEnable(isEnabled);
    }

    @Override
    public void updateLockImageVisibility(int visible) {
        mConfToolbar.updateLockImageVisibility(visible);
    }

    @Override
    public void setShareBtnVisibility(int visible) {
        mConfToolbar.setShareBtnVisibility(visible);
    }

    @Override
    public void setShareBtnEnable(boolean isEnabled) {
        mConfToolbar.setShareBtnEnable(isEnabled);
    }

    @Override
    public void updateShareBtn(boolean isSharing) {
        mConfToolbar.updateShareBtn(isSharing);
    }

    @Override
    public void setAudioConfTitle(String title) {
        mAudioConfPage.setAudioConfTitle(title);
    }

    @Override
    public void setAudioConfPageVisibility(int visible) {
        mAudioConfPage.setVisibility(visible);
    }

    @Override
    public void setViewPageCurrentItem(int index) {
        mViewPager.setCurrentItem(index, false);
    }

    @Override
    public void setHandsBtnEnable(boolean isEnabled) {
        mConfToolbar.setHandsBtnEnable(isEnabled);
    }

    @Override
    public void switchViewPage(int requestId) {
        mVideoPageAdapter.switchViews(requestId);
    }

    @Override
    public void setInterpretingTipImage(int resId) {
        mConfTips.setInterpretingImage(resId);
    }

    @Override
    public void setInterpretingTipVisibility(int visible) {
        mConfTips.setInterpretingViewVisibility(visible);
    }

    @Override
    public void setQosImgVisibility(int visible) {
        // The signal icon is looked up by id inside the toolbar; if the toolbar has none, nothing
        // changes.
        View signal = mConfToolbar.findViewById(R.id.toolbar_conf_signal);
        if (signal != null) {
            signal.setVisibility(visible);
        }
    }

    @Override
    public void refreshPageIndex(int max) {
        // max is zero-based; for example, max 1 with 4 pages shows "2/4".
        mPageIndex.setText((max + 1) + "/" + mVideoPageAdapter.getCount());
    }

    @Override
    public void setPageIndexVisibility(int visible) {
        mPageIndex.setVisibility(visible);
    }

    @Override
    public void setAudioCallTitle(String title) {
        mAudioCallPage.setAudioConfTitle(title);
    }

    @Override
    public void setAudioCallDesc(String desc) {
        mAudioCallPage.setAudioConfDesc(desc);
    }

    @Override
    public void setAudioCallDesc(int resId) {
        mAudioCallPage.setAudioConfDesc(resId);
    }

    @Override
    public void setAudioCallDescVisibility(int visible) {
        mAudioCallPage.setAudioConfDescVisibility(visible);
    }

    @Override
    public void setAudioConfDesc(String desc) {
        mAudioConfPage.setAudioConfDesc(desc);
    }

    @Override
    public void setAudioConfDescVisibility(int visible) {
        mAudioConfPage.setAudioConfDescVisibility(visible);
    }

    @Override
    public void setIncomingPage(String title, String desc, boolean isCallIn, boolean isChatOnly) {
        mConfIncoming.setIncomingPage(title, desc, isCallIn, isChatOnly);
    }

    @Override
    public void setAudioCallId(String id) {
        // The call id goes into the audio call page's description line, replacing any description
        // set there.
        mAudioCallPage.setAudioConfDesc(id);
    }

    @Override
    public void setGuestPasswordShowOrHide(boolean isConfVisibility) {
        mConfToolbar.setGuestPwdShow(isConfVisibility);
    }

    @Override
    public void setChairPasswordShowOrHide(boolean isConfTipsVisible) {
        mConfToolbar.setChairPwdShow(isConfTipsVisible);
    }

    @Override
    public void setConfAudioCallToolBarVisibility(int code) {
        // Same as setToolbarVisibility.
        mConfToolbar.setVisibility(code);
    }

    @Override
    public void setConfToolbarEnable(boolean isEnable) {
        // Turns six controls on or off together: mic, camera, participants, speaker, chat and
        // more. Share, hands and leave keep their state.
        mConfToolbar.setMicBtnEnable(isEnable);
        mConfToolbar.setCameraBtnEnable(isEnable);
        mConfToolbar.setParticipantBtnEnable(isEnable);
        mConfToolbar.setSpeakerBtnEnable(isEnable);
        mConfToolbar.setChatBtnEnable(isEnable);
        mConfToolbar.setMoreBtnEnable(isEnable);
    }

    @Override
    public void clearVideoPage() {
        mVideoPageAdapter.clear();
    }

    @Override
    public void reloadToolbarMenu() {
        mConfToolbar.reloadMenu();
    }

    @Override
    public void reloadAudioCallPageMenu() {
        // Reloads the toolbar menu, just as reloadToolbarMenu does.
        mConfToolbar.reloadMenu();
    }

    @Override
    public void setBottomChatText(String hint, String hintProtect, boolean showProtect, boolean isClick) {
        mBottomChatTips.setBottomChatText(hint, hintProtect, showProtect, isClick);
    }

    @Override
    public void setBottomTipsText(String text) {
        mBottomTips.setText(text);
    }

    @Override
    public void updateCallInfo(CallInfoModel callInfoModel) {
        mConfToolbar.updateCallInfo(callInfoModel);
    }

    @Override
    public void setBottomTipsParams(String text, int height) {
        mBottomTips.setTips(text, height);
    }

    @Override
    public void setBottomTipsParams(String text, int height, int bottomMargin) {
        mBottomTips.setTips(text, height);
        // The bottom margin is set after the text and height.
        mBottomTips.setBottomMargin(bottomMargin);
    }

    @Override
    public void updateQosView(List<ConfVideoStreamInfoModel> downVideoStreamList,
        List<ConfAudioStreamInfoModel> downAudioStreamList) {
        mConfQos.updateQosView(downVideoStreamList, downAudioStreamList);
    }

    @Override
    public void updateSignalImg(int resId) {
        mConfToolbar.updateSignalImg(resId);
    }

    @Override
    public void updateDataCodecInfo(ConfDataStreamInfoModel confDataStreamInfo) {
        mConfQos.updateDataCodecInfo(confDataStreamInfo);
    }

    @Override
    public void setRecordingTipVisibility(int visibility) {
        mConfTips.setRecordingViewVisibility(visibility);
    }

    @Override
    public BaseFragment getCurrentFragment() {
        // Returns null when the adapter has not been built yet.
        return mVideoPageAdapter != null ? mVideoPageAdapter.getCurrFragment() : null;
    }

    @Override
    public Fragment getFragmentItem(int index) {
        return mVideoPageAdapter.getItem(index);
    }

    @Override
    public void setDetailPageVisibility(int visibility) {
        mConfToolbar.setConfDetailVisibility(visibility);
    }

    @Override
    public boolean isDetailBarShow() {
        return mConfToolbar.isDetailBarShow();
    }

    @Override
    public void updateCameraBtn(boolean isEnabled) {
        mConfToolbar.updateCameraBtn(isEnabled);
    }

    @Override
    public boolean isToolbarShow() {
        return mConfToolbar.isToolbarShow();
    }

    @Override
    public void updateHandsBtn(boolean isHandsUp) {
        mConfToolbar.updateHandsBtn(isHandsUp);
    }

    @Override
    public void updateAudienceJoinBtn(boolean isAudience) {
        mConfToolbar.updateAudienceJoinBtn(isAudience);
    }

    @Override
    public void updateBottomTipsLayout(boolean isShow) {
        // When shown, the views move up by hwmconf_dp_54 in pixels (a negative y); when hidden,
        // they return to 0. The bottom tips, chat tips and page index all move by the same amount.
        float lift = isShow ? -getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_54) : 0;
        mBottomTips.setTranslationY(lift);
        mBottomChatTips.setTranslationY(lift);
        mPageIndex.setTranslationY(lift);
    }

    @Override
    public int getViewPageItemCount() {
        return mVideoPageAdapter.getCount();
    }

    @Override
    public void enableOrientationListener(boolean isNeedListener) {
        // The listener is created only once, so a second true while one exists does nothing. If
        // orientation cannot be detected, the listener is kept but not enabled, so later true
        // calls do not retry.
        if (isNeedListener && mOrientationListener == null) {
            mOrientationListener = new OrientationEventListener(this) {
                @Override
                public void onOrientationChanged(int orientation) {
                    // ORIENTATION_UNKNOWN, which is reported for example when the device lies
                    // flat, is dropped.
                    if (mInMeetingPresenter != null && orientation != ORIENTATION_UNKNOWN) {
                        mInMeetingPresenter.handleOrientationChanged(orientation);
                    }
                }
            };
            if (mOrientationListener.canDetectOrientation()) {
                mOrientationListener.enable();
            }
        } else if (!isNeedListener && mOrientationListener != null) {
            mOrientationListener.disable();
            // Nulled so that a later true call builds a fresh listener.
            mOrientationListener = null;
        }
    }

    @Override
    public void unRegisterProximityMonitoring() {
        // Undoes configProximityMonitoring for this activity.
        SensorTracker.getInstance().unRegisterSensor(this);
    }

    @Override
    public void configProximityMonitoring() {
        // Registers this activity with SensorTracker's proximity handling, which opens and closes
        // BlackActivity.
        SensorTracker.getInstance().registerSensor(this);
    }

    @Override
    public int getViewPageCurrentItem() {
        return mViewPager.getCurrentItem();
    }

    @Override
    public void showCheckBoxDialog(String title, String message, boolean needCheckBox,
        ButtonParams.OnDialogButtonClick btnClick) {
        ConfUI.getiBaseDailogHandle().showCheckBoxDialog(title, null, message, -1, needCheckBox, null, btnClick, this);
    }

    @Override
    public void showCheckBoxDialog(String title, String message, boolean needCheckBox, int cancelText,
        int confirmText, ButtonParams.OnDialogButtonClick btnClick) {
        ConfUI.getiBaseDailogHandle().showCheckBoxDialog(title, null, message, -1, needCheckBox, cancelText,
            confirmText, null, btnClick, this);
    }

    @Override
    public void showEncryptCallInfo(String encryptCallInfo) {
        mAudioCallPage.showEncryptCallInfo(encryptCallInfo);
    }

    @Override
    public void updateConfInfo(ConfInfoModel confInfo) {
        mConfToolbar.updateConfInfo(confInfo);
    }

    @Override
    public void setQosVisibility(int visibility) {
        mConfQos.setVisibility(visibility);
    }

    @Override
    public void setAvatarBackground(Bitmap bitmap) {
        // Both audio pages get the same bitmap, whichever one is visible.
        mAudioCallPage.setAvatarBackground(bitmap);
        mAudioConfPage.setAvatarBackground(bitmap);
    }

    @Override
    public void updateTime(String timeText) {
        mConfTime.setText(timeText);
    }

    @Override
    public void setConfMediaStateChanged(SwitchState micState, boolean isCameraOn) {
        // updateMicBtn gets true for every state except ON, and false for ON; the camera flag is
        // passed through unchanged.
        mConfToolbar.updateMicBtn(micState != SwitchState.ON);
        mConfToolbar.updateCameraBtn(isCameraOn);
    }
}
