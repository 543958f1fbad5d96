/*
 * Hosts the meeting's participant list as one GuestFragment and forwards lifecycle calls, the back
 * key and activity results to a ParticipantPresenter made in setPresenter. The presenter drives
 * the screen back through the ParticipantView methods. It switches the share and add buttons,
 * whose flags are rebuilt into the navigation menu on each change, and asks for popups, dialogs,
 * toasts and leaving. A static flag is set in initView and cleared in destroy, and a 1x1 frame in
 * the fragment container is handed out through getLocalVideoHideView.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.conflogic.HwmSpeakerInfo;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.navigation.NavigationMenu;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowBuilder;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.dependency.share.model.ShareTypeEnum;
import com.huawei.hwmconf.presentation.interactor.ParticipantInteractorImpl;
import com.huawei.hwmconf.presentation.presenter.ParticipantPresenter;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.view.ParticipantView;
import com.huawei.hwmconf.presentation.view.fragment.GuestFragment;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Participant list of the meeting (GuestFragment), titled with the online count, with share and
 * add-attendee buttons in the navigation bar. Leaving returns to the meeting screen.
 */
public class ParticipantActivity extends ConfBaseActivity implements ParticipantView {

    private static final String TAG = ParticipantActivity.class.getSimpleName();

    /**
     * Process-wide and public so other code can test it; only initView sets it and only destroy
     * clears it.
     */
    public static boolean isInParticipantActivity = false;

    private ParticipantPresenter mParticipantPresenter;
    private GuestFragment mGuestFragment;
    private FrameLayout mLocalVideoHideView;
    /**
     * Read by refreshMenu together with isAddBtnShow; both start false, so the bar has no buttons
     * until the presenter calls the visibility setters.
     */
    private boolean isShareBtnShow;
    private boolean isAddBtnShow;

    @Override
    public int bindLayout() {
        return R.layout.hwmconf_activity_confmsg_layout;
    }

    @Override
    public void setPresenter() {
        // destroy sets this field to null, which is why every later lifecycle call, menu click and
        // back press checks it first.
        mParticipantPresenter = new ParticipantPresenter(this, new ParticipantInteractorImpl());
    }

    @Override
    public void initNavigation() {
        initNavigationBar(getString(R.string.hwmconf_toolbar_btn_participant_str), "");
    }

    @Override
    public void initView() {
        // Set here and not in onCreate, so it turns true only once the view is being built.
        isInParticipantActivity = true;
        FrameLayout container = findViewById(R.id.fragment_layout);
        mLocalVideoHideView = new FrameLayout(this);
        // Added before the fragment, so the fragment's view, added later to the same FrameLayout,
        // is drawn above this 1x1 frame.
        container.addView(mLocalVideoHideView, new FrameLayout.LayoutParams(1, 1));
        mGuestFragment = GuestFragment.newInstance();
        // commitNow attaches the fragment before this method returns instead of on a later pass of
        // the main loop, so mGuestFragment is usable as soon as initView ends.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_layout, mGuestFragment).commitNow();
    }

    @Override
    public void initData() {
        if (mParticipantPresenter != null) {
            mParticipantPresenter.initDataWithIntent();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mParticipantPresenter != null) {
            mParticipantPresenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mParticipantPresenter != null) {
            mParticipantPresenter.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mParticipantPresenter != null) {
            mParticipantPresenter.onStop();
        }
    }

    @Override
    public void destroy() {
        isInParticipantActivity = false;
        if (mParticipantPresenter != null) {
            mParticipantPresenter.onDestroy();
            // After this, onBackPressed falls back to finish and the menu listener returns without
            // doing anything.
            mParticipantPresenter = null;
        }
    }

    /** The add-attendees handle started its picker from this screen and reads the pick here. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No request code is filtered here, so the add-attendees handle gets every result this
        // screen receives.
        ConfUI.getInstance().getAddAttendees().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The presenter decides whether to just close or to return to the meeting; finish is only
        // the fallback once the presenter is gone.
        if (mParticipantPresenter != null) {
            mParticipantPresenter.onBackPressed();
        } else {
            finish();
        }
    }

    public void setNavigationBarTitle(String title) {
        if (navigationBar != null) {
            // The title is shown as the back text of the bar; if the bar has not been built yet,
            // the call is ignored.
            navigationBar.setBackTextView(title);
        }
    }

    /**
     * Rebuilds the whole menu list from both flags on each call, with one listener shared by both
     * items. The share id goes to onClickShareBtn and any other id to onClickAddAttendeesBtn. For
     * example, with both flags true the list holds share, then add.
     */
    private void refreshMenu() {
        List<NavigationMenu> menus = new ArrayList<>();
        NavigationMenu.MenuClickListener listener = (view, menuId) -> {
            if (mParticipantPresenter == null) {
                return;
            }
            if (menuId == R.id.hwmconf_menu_share_conf_link) {
                mParticipantPresenter.onClickShareBtn(view);
            } else {
                mParticipantPresenter.onClickAddAttendeesBtn(view);
            }
        };
        if (isShareBtnShow) {
            menus.add(new NavigationMenu(R.id.hwmconf_menu_share_conf_link, R.drawable.hwmconf_toolbar_btn_share, listener));
        }
        if (isAddBtnShow) {
            menus.add(new NavigationMenu(R.id.hwmconf_participant_participants_add, R.drawable.hwmconf_participant_add, listener));
        }
        setMenuList(menus);
    }

    @Override
    public void finishParticipantActivity() {
        finish();
    }

    @Override
    public void updateParticipantSpeaker(List<HwmSpeakerInfo> speakerInfoList) {
        if (mGuestFragment != null) {
            mGuestFragment.updateParticipantSpeaker(speakerInfoList);
        }
    }

    @Override
    public Activity getParticipantActivity() {
        return this;
    }

    @Override
    public void setAddAttendeesBtnVisibility(int visibility) {
        // Only VISIBLE counts as shown; INVISIBLE and GONE both remove the button.
        isAddBtnShow = visibility == View.VISIBLE;
        refreshMenu();
    }

    @Override
    public void setBottomTipsParams(String text, int showStyle, int bottomOffset) {
        // Only the text is used, shown as a toast at the bottom; showStyle and bottomOffset are
        // ignored, and a null or empty text shows nothing.
        if (!TextUtils.isEmpty(text)) {
            showToast(text, 2000, Gravity.BOTTOM);
        }
    }

    @Override
    public void setShareBtnVisibility(int visibility) {
        isShareBtnShow = visibility == View.VISIBLE;
        refreshMenu();
    }

    @Override
    public void setSpeakerAreaVisibility(int visibility) {
        // Only logged; this screen has no speaker area to change.
        HCLog.i(TAG, " setSpeakerAreaVisibility: " + visibility);
    }

    @Override
    public void goRouteQRCodeActivity(String title) {
        // The title argument is unused; the popup is built from the current conference info with
        // the in-meeting share type.
        showSharePopWindow(HWMConf.getInstance().getConfSdkApi().getConfApi().getConfInfo(), ShareTypeEnum.SHARE_IN_CONF);
    }

    @Override
    public void showParticipantBottomSheet(List<PopWindowItem> menuList, String title, PopupWindowItemCallBack callback) {
        // Skipped while the activity is finishing. Otherwise the sheet is anchored to the bottom
        // of the fragment container, with a title header and a darkened outside.
        if (!isFinishing()) {
            new PopupWindowBuilder(this).setItemList(menuList)
                .setPopupWindowItemCallBack(callback)
                .setHasHeadLayout(true)
                .setHeadStr(title)
                .setHasRootLayout(true)
                .setOutsideDark(true)
                .showAtLocation(findViewById(R.id.fragment_layout), Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void showCheckboxDialog(String title, String content, boolean needCheckBox,
        ButtonParams.OnDialogButtonClick callback) {
        // This activity is passed as the dialog's host.
        ConfUI.getiBaseDailogHandle().showCheckBoxDialog(title, null, content, -1, needCheckBox, null, callback, this);
    }

    /**
     * Closes this screen and, while a meeting or call goes on, brings the meeting screen back.
     */
    @Override
    public void leaveParticipantActivity(boolean isEnd, String menuEnum) {
        // The screen closes in every case. The meeting screen starts only if a conference or a
        // call still exists. isEnd goes in the "isWatch" extra and menuEnum in "groupUri", under
        // the return-to-conference action.
        finish();
        if (HWMConf.getInstance().getConfSdkApi().getConfApi().isConfExist()
            || HWMConf.getInstance().getConfSdkApi().getCallApi().isCallExist()) {
            Intent intent = new Intent(this, InMeetingActivity.class);
            intent.putExtra("isWatch", isEnd);
            intent.putExtra("groupUri", menuEnum);
            intent.setAction(ConfRouter.ACTION_RETURN_TO_CONF);
            // NEW_TASK is set on the intent that restarts the meeting screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public FrameLayout getLocalVideoHideView() {
        return mLocalVideoHideView;
    }
}
