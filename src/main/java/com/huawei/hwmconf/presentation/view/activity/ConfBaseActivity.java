/*
 * Shared base for the conference screens. It supplies logging-only defaults for the setup hooks it
 * overrides and ties screen orientation to full-screen and display-cutout handling. Dialogs,
 * toasts and share popups are routed to handlers obtained from ConfUI. The share popup builder is
 * the only state: showSharePopWindow replaces it, and onStop dismisses it when the screen stops.
 * setMenuList turns IConfMenu entries into NavigationMenu items for the inherited menu setter, and
 * finish hides the keyboard and applies the conference close animation.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.huawei.hwmcommonui.ui.dependency.IShareModel;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.navigation.NavigationMenu;
import com.huawei.hwmcommonui.ui.popup.share.SharePopup;
import com.huawei.hwmcommonui.ui.popup.share.SharePopupBuilder;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.share.model.ShareTypeEnum;
import com.huawei.hwmconf.presentation.util.ConfShareTrackUtils;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;

import java.util.ArrayList;
import java.util.List;

public abstract class ConfBaseActivity extends BaseActivity {

    private static final String TAG = ConfBaseActivity.class.getSimpleName();
    /**
     * Popup currently or last shown by showSharePopWindow, null until the first share. onStop
     * dismisses it without clearing the reference, so the next share call dismisses it again
     * before replacing it.
     */
    private SharePopupBuilder mSharePopupBuilder;

    @Override
    public void finish() {
        // The keyboard is hidden before super.finish starts tearing the screen down.
        hideSoftInput();
        super.finish();
        // Called after super.finish so the conference close enter and exit animations replace the
        // default transition for this exit.
        overridePendingTransition(R.anim.hwmconf_close_enter_anim, R.anim.hwmconf_close_exit_anim);
    }

    /**
     * 控制沉浸式状态栏显示
     *
     * @param isShow true：显示状态栏
     */
    public void setStatusBarVisibility(boolean isShow) {
        HCLog.i(TAG, "setStatusBarVisibility: " + isShow);
        // With no window there is nothing to change, so the call does nothing.
        if (getWindow() == null) {
            return;
        }
        if (isShow) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Display cutout mode exists only from API 28; with short edges the content may extend
            // into a notch on the short edges while the status bar is shown.
            if (Build.VERSION.SDK_INT >= 28) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(lp);
            }
        } else {
            // Hiding sets full-screen, which removes the status bar; on API 28 and above, NEVER
            // keeps content out of the cutout area.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            if (Build.VERSION.SDK_INT >= 28) {
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
            }
            // The attributes are written back on every API level here, while the show branch
            // writes them only on API 28 and above.
            getWindow().setAttributes(lp);
        }
    }

    /**
     * 设置 横竖平横
     *
     * @param orientation 屏幕方向
     */
    @Override
    public void setScreenOrientation(int orientation) {
        HCLog.i(TAG, "setScreenOrientation orientation: " + orientation);
        // Landscape and reverse landscape go full-screen, and portrait and reverse portrait show
        // the status bar. Any other value, such as SCREEN_ORIENTATION_SENSOR, leaves the current
        // status bar state unchanged.
        switch (orientation) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                setStatusBarVisibility(false);
                break;
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
                setStatusBarVisibility(true);
                break;
            default:
                break;
        }
        // The orientation is requested in every case, including the values the switch ignores.
        setRequestedOrientation(orientation);
    }

    @Override
    public void initParamsFromIntent(Bundle intent) {
        HCLog.i(TAG, " initParamsFromIntent ");
    }

    @Override
    public int bindLayout() {
        HCLog.i(TAG, " bindLayout ");
        // Default of 0; screens with content return their own layout id, as ConfSettingActivity
        // and LanguageChannelActivity do.
        return 0;
    }

    @Override
    public void initView() {
        HCLog.i(TAG, " initView ");
    }

    @Override
    public void initNavigation() {
        HCLog.i(TAG, " initNavigation ");
    }

    @Override
    public void initData() {
        HCLog.i(TAG, " initData ");
    }

    @Override
    public void setPresenter() {
        HCLog.i(TAG, " setPresenter ");
    }

    /**
     * One-button form: it shows the two-button dialog with empty content and no left listener, so
     * only the right button text and listener are supplied.
     */
    public void showBaseDialog(String title, String buttonText,
                                  ButtonParams.OnDialogButtonClick listener) {
        twoButtonAlertDialog(title, "", null, buttonText,
                listener);
    }

    public void showBaseDialog(String title, String content,
                                  ButtonParams.OnDialogButtonClick leftListener, String buttonText, ButtonParams.OnDialogButtonClick rightListener) {
        twoButtonAlertDialog(title, content, leftListener, buttonText,
                rightListener);
    }

    public void twoButtonAlertDialog(String title, String content,
                                        ButtonParams.OnDialogButtonClick leftListener, String buttonText, ButtonParams.OnDialogButtonClick rightListener) {
        // Every dialog here goes through the ConfUI dialog handle, which receives this activity as
        // its last argument.
        ConfUI.getiBaseDailogHandle().twoButtonAlertDialog(null, title, content, leftListener, buttonText, rightListener, this);
    }

    public void confirmAlertDialog(String content, ButtonParams.OnDialogButtonClick listener) {
        ConfUI.getiBaseDailogHandle().confirmAlertDialog(content, listener, this);
    }

    /**
     * Same as the two-argument form, but the caller decides whether the dialog can be cancelled.
     */
    public void confirmAlertDialog(String content, boolean cancelable, ButtonParams.OnDialogButtonClick listener) {
        ConfUI.getiBaseDailogHandle().confirmAlertDialog(content, cancelable, listener, this);
    }

    public void showBaseTitleDialog(String title, String content, String leftText,
                                       ButtonParams.OnDialogButtonClick leftListener, String rightText, ButtonParams.OnDialogButtonClick rightListener) {
        ConfUI.getiBaseDailogHandle().twoButtonAlertDialog(title, content, leftText, leftListener, rightText, rightListener, this);
    }

    /**
     * Posts to the UI thread so it can be called from any thread. The toast uses the application
     * context rather than this activity, and it sets single line, truncation and maximum width
     * explicitly to false, null and 0.
     */
    public void showToast(String text, int duration, int gravity) {
        runOnUiThread(() ->
                ToastBuilder.getInstance().setmContextReference(Utils.getApp())
                        .setmText(text)
                        .setSingleLine(false)
                        .setTruncateAt(null)
                        .setMaxTextWidth(0)
                        .setmDuration(duration)
                        .setmGravity(gravity)
                        .showToast()
        );
    }

    /**
     * This form lets the caller limit the width and truncate to one line, for example maxTextWidth
     * 300 with singleLine true and TruncateAt.END for a long name.
     */
    public void showToast(String text, int duration, int gravity, int maxTextWidth,
                             boolean singleLine, TextUtils.TruncateAt truncateAt) {
        runOnUiThread(() ->
                ToastBuilder.getInstance().setmContextReference(Utils.getApp())
                        .setMaxTextWidth(maxTextWidth)
                        .setSingleLine(singleLine)
                        .setTruncateAt(truncateAt)
                        .setmText(text)
                        .setmDuration(duration)
                        .setmGravity(gravity)
                        .showToast()
        );
    }

    /**
     * Shows the share options for the conference. If the share handle returns null or no items,
     * nothing is shown and any existing popup is left as it is.
     */
    public void showSharePopWindow(final ConfInfo confInfo, ShareTypeEnum shareType) {
        List<IShareModel> list = ConfUI.getShareHandle().buildShareItems(this, confInfo, shareType);
        if (list == null || list.isEmpty()) {
            return;
        }
        // The previous popup is dismissed first so that two share popups never stack.
        if (mSharePopupBuilder != null) {
            mSharePopupBuilder.dismiss();
            mSharePopupBuilder = null;
        }
        mSharePopupBuilder = new SharePopupBuilder(this);
        mSharePopupBuilder.addShareItems(list);
        mSharePopupBuilder.setSharePopupItemClickHook(new SharePopup.SharePopupItemClickHook() {
            @Override
            public void beforeItemClick(IShareModel data) {
                // Before an item's action runs, the choice is tracked with the conference, the
                // concrete subclass name and the current conference role.
                ConfShareTrackUtils.confShareTrack(data, confInfo, ConfBaseActivity.this.getClass().getName(),
                        ConfUIConfig.getInstance().getConfRole());
            }
        });
        mSharePopupBuilder.show();
    }

    public Activity getActivity() {
        return ConfBaseActivity.this;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the popup when the screen stops; the reference is kept, and the next
        // showSharePopWindow dismisses it again and replaces it.
        if (mSharePopupBuilder != null) {
            mSharePopupBuilder.dismiss();
        }
    }

    protected void setMenuList(List<IConfMenu> list, NavigationMenu.MenuClickListener listener) {
        List<NavigationMenu> menuList = new ArrayList<>();
        // If the menu handle is missing or the list is null or empty, an empty list is still
        // passed on, so no IConfMenu entries are shown.
        if (ConfUI.getConfMenuHandle() != null && list != null && !list.isEmpty()) {
            for (IConfMenu iConfMenu : list) {
                NavigationMenu menu = new NavigationMenu(iConfMenu.getId(), iConfMenu.getImage(),
                        listener);
                // The source IConfMenu is attached as the tag so the shared click listener can
                // tell which entry was pressed.
                menu.setTag(iConfMenu);
                menuList.add(menu);
            }
        }
        setMenuList(menuList);
    }
}
