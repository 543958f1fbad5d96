/*
 * Hosts the in-conference chat screen: the activity places one ChatFragment in its layout and
 * hands back presses, sure-button clicks and intent data to a ConfMsgPresenter. The presenter
 * calls back through ConfMsgView to open the in-meeting screen, close this one, show a popup list
 * or toast, and restyle the sure button. initView adds the fragment only if restoreFragments has
 * already set mChatFragment, and initData does nothing unless setPresenter has run first. When the
 * conference is idle and no recall is under way, restoreView finishes the screen instead of
 * building the fragment.
 */
package com.huawei.hwmchat.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.hwmchat.presenter.ConfMsgPresenter;
import com.huawei.hwmchat.view.ConfMsgView;
import com.huawei.hwmchat.view.fragment.ChatFragment;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowBuilder;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.RecallManager;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmconf.sdk.constant.ConfConstants;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;

import java.util.List;

@CloudlinkRouter("cloudlink://hwmeeting/conf?action=confmsg")
public class ConfMsgActivity extends BaseActivity implements ConfMsgView {

    private static final String TAG = ConfMsgActivity.class.getSimpleName();

    /**
     * Anchor view for the popup list, found in initView.
     */
    private View mFragmentLayout;

    private ConfMsgPresenter mConfMsgPresenter;

    private ChatFragment mChatFragment;

    /**
     * Popup currently shown by showPopWindow, or null once hidePopWindow has dismissed it.
     */
    private PopupWindowBuilder mPopupWindow = null;

    @Override
    public int bindLayout() {
        // Keeps the keyboard hidden when the screen opens, and pans the window rather than
        // resizing it when the keyboard does appear.
        getWindow().setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        return R.layout.hwmconf_activity_confmsg_layout;
    }

    @Override
    public void initView() {
        LayoutUtil.setKeepScreenOn(this);
        mFragmentLayout = findViewById(R.id.fragment_layout);
        // The isAdded check stops the same fragment instance being added twice; if mChatFragment
        // is still null here, for example because restoreView finished early, the layout stays
        // empty.
        if (mChatFragment != null && !mChatFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_layout, mChatFragment)
                .commit();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the default close does not happen here; the
        // presenter decides what back does.
        if (mConfMsgPresenter != null) {
            mConfMsgPresenter.onBackPressed();
        }
    }

    @Override
    public void initParamsFromIntent(Bundle savedInstanceState) {
    }

    @Override
    public void restoreView(Bundle bundle) {
        HCLog.i(TAG, " restoreView ");
        // Restoration is refused only when both hold: the conference API reports CONF_IDLE and
        // RecallManager reports no recall; then the screen closes and no fragment is created.
        int status = HWMConf.getInstance().getConfSdkApi().getConfApi().getConfStatus();
        if (status == ConfConstants.CONF_STATUS.CONF_IDLE) {
            if (!RecallManager.getInstance().isRecall()) {
                // not in a conference and not being recalled
                HCLog.i(TAG, " restoreView not is not in conf finish ");
                finishUi();
                return;
            }
        }
        restoreFragments(bundle);
    }

    private void restoreFragments(Bundle bundle) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (bundle != null) {
            // Reuses the fragment the system restored into the fragment layout, so a recreated
            // activity does not stack a second copy.
            mChatFragment = (ChatFragment) supportFragmentManager.findFragmentById(R.id.fragment_layout);
        }
        // Covers a first launch with no bundle and a saved state whose layout held no fragment;
        // the new fragment is attached by initView.
        if (mChatFragment == null) {
            HCLog.i(TAG, " restoreFragments mChatFragment is null ");
            mChatFragment = ChatFragment.newInstance();
        }
    }

    @Override
    public void initNavigation() {
        initNavigationBar(getString(com.huawei.cloudlink.permission.R.string.hwmconf_chat), "");
    }

    @Override
    public void initData() {
        if (mConfMsgPresenter != null) {
            mConfMsgPresenter.initDataWithIntent(getIntent());
        }
    }

    @Override
    public void setPresenter() {
        // Every presenter call in this class is null-guarded, so calls before this runs or after
        // destroy are ignored.
        mConfMsgPresenter = new ConfMsgPresenter(this);
    }

    @Override
    protected void onSureClicked() {
        if (mConfMsgPresenter != null) {
            // A click on the navigation bar's sure button is treated by the presenter as the
            // mute-message button.
            mConfMsgPresenter.onMuteMessageBtnClicked();
        }
    }

    @Override
    public void finishUi() {
        // The keyboard is hidden through the fragment before finishing; the closing animation pair
        // then replaces the default exit transition.
        if (mChatFragment != null) {
            mChatFragment.hideSoftBoard();
        }
        super.finish();
        overridePendingTransition(R.anim.hwmconf_close_enter_anim, R.anim.hwmconf_close_exit_anim);
    }

    @Override
    public void goRouteInMeetingActivity() {
        Intent intent = new Intent(this, InMeetingActivity.class);
        intent.setAction(ConfRouter.ACTION_RETURN_TO_CONF);
        // FLAG_ACTIVITY_NEW_TASK is set on the intent; this activity itself is not finished here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void showPopWindow(List<PopWindowItem> items, String headStr, PopupWindowItemCallBack callback) {
        // Nothing is shown once the activity is finishing; otherwise a new builder is stored so
        // hidePopWindow can dismiss it, sized to fill the parent with a darkened outside, at the
        // bottom of mFragmentLayout with zero offsets.
        if (!isFinishing()) {
            mPopupWindow = new PopupWindowBuilder(this);
            mPopupWindow.setItemList(items)
                .setPopupWindowItemCallBack(callback)
                .setmWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setmHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHasHeadLayout(true)
                .setHeadStr(headStr)
                .setHasRootLayout(true)
                .setOutsideDark(true)
                .setRightMark(true)
                .showAtLocation(mFragmentLayout, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void showToast(String text, int duration, int gravity) {
        // The toast uses the application context from Utils.getApp rather than this activity.
        ToastBuilder.getInstance()
            .setmContextReference(Utils.getApp())
            .setmText(text)
            .setmDuration(duration)
            .setmGravity(gravity)
            .showToast();
    }

    @Override
    public void hidePopWindow() {
        if (mPopupWindow != null) {
            mPopupWindow.dismissPop();
            // Clearing the field after dismissing makes a second hidePopWindow call a no-op.
            mPopupWindow = null;
        }
    }

    @Override
    public void setSureText(String message) {
        // Each sure-button setter does nothing while the base class's navigationBar is null.
        if (navigationBar != null) {
            navigationBar.setSureTextView(message);
        }
    }

    @Override
    public void setSureTextVisibility(int visibility) {
        if (navigationBar != null) {
            navigationBar.getSureTextView().setVisibility(visibility);
        }
    }

    @Override
    public void setSureTextBgImg(int notSendMsg) {
        if (navigationBar != null) {
            // notSendMsg is passed straight to setBackgroundResource, so callers pass a drawable
            // resource id.
            navigationBar.getSureTextView().setBackgroundResource(notSendMsg);
        }
    }

    @Override
    public void hideSoftBoard() {
        if (mChatFragment != null) {
            mChatFragment.hideSoftBoard();
        }
    }

    @Override
    public void destroy() {
        HCLog.i(TAG, " start onDestroy  task no: " + getTaskId());
        // Undoes the keep-screen-on set in initView, then lets the presenter clean up and drops it
        // so later presenter calls are skipped.
        LayoutUtil.releaseScreenOn(this);
        if (mConfMsgPresenter != null) {
            mConfMsgPresenter.onDestroy();
            mConfMsgPresenter = null;
        }
    }
}
