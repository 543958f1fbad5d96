/*
 * Base activity that lays out a shared screen: onCreate inflates a common root layout, optionally
 * adds a title bar configured from overridable getters, then adds the subclass's content view
 * either below that bar or pushed down by the status bar height. The subclass hooks
 * initViewAndEventListeners, initData() and initData(Bundle) run in that order inside onCreate,
 * and each group is timed against a 20 ms budget. onResume sets or clears the secure window flag
 * and then calls resumeData. A connectivity receiver is registered once in onCreate and
 * unregistered in onDestroy.
 */
package com.huawei.hwmcommonui.ui.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.res.ColorStateList;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.hwmcommonui.ui.view.title.HCTitleWidget;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmlogger.HCLog;
import com.mapp.hccommonui.R;

public abstract class HCBaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Used for the base class's own log lines; the subclass's getTAG() is used for the timing
     * warnings.
     */
    private static final String TAG = HCBaseActivity.class.getSimpleName();

    /**
     * Root RelativeLayout from the base layout; onCreate adds the title view and the content view
     * to it.
     */
    private RelativeLayout baseView;

    /**
     * Stays null until onCreate registers it, so a non-null value means registered and onDestroy
     * unregisters only in that case.
     */
    private NetStateChangeReceiver mNetChangeReceiver;

    /**
     * Set only when isShowTitleBar() returned true during onCreate, so the refresh helpers that
     * use it need the title bar to have been built.
     */
    protected HCTitleWidget titleWidget;

    /**
     * Stays null without a title bar; onCreate uses that null to pick a status-bar top margin
     * instead of placing content below the bar.
     */
    protected View titleView;

    private View subMainView;

    /**
     * Hook read on every onResume; it only takes effect when the app is not debuggable.
     */
    protected boolean isPreventScreenShot() {
        return false;
    }

    /**
     * 禁止截屏和录屏
     */
    public void preventScreenShot() {
        // FLAG_SECURE blocks screenshots and screen recording of this window; any failure is
        // logged and otherwise ignored.
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        } catch (Exception e) {
            HCLog.e(TAG, "preventScreenShot failed: " + e.toString());
        }
    }

    /**
     * 允许截屏和录屏
     */
    public void enableScreenShot() {
        try {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } catch (Exception e) {
            HCLog.e(TAG, "enableScreenShot failed: " + e.toString());
        }
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit of the application's own info.
     */
    private boolean isApkDebugAble() {
        return ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        HCLog.d(TAG, "activity on onResume:" + this);
        // Re-evaluated on each resume, so the flag follows the current hook value. Example: the
        // hook returns true on a debuggable build, so the second operand is false and
        // enableScreenShot clears the flag.
        if (isPreventScreenShot() & !isApkDebugAble()) {
            preventScreenShot();
        } else {
            enableScreenShot();
        }
        // resumeData is timed; a run of 35 ms exceeds 20 and logs a warning with 35.
        long start = System.currentTimeMillis();
        resumeData();
        long end = System.currentTimeMillis();
        if ((end - start) > 20) {
            HCLog.w(getTAG(), "initData, too long time: " + (end - start));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        HCLog.d(TAG, "activity on onDestroy:" + this);
        if (mNetChangeReceiver != null) {
            unregisterReceiver(mNetChangeReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        HCLog.i(TAG, "onClick");
    }

    protected boolean isNeedExceptionView() {
        return true;
    }

    protected boolean isShowTitleBar() {
        return true;
    }

    protected boolean isShowStatusBar() {
        return true;
    }

    /**
     * Passed to showSearchBar when the title bar is built.
     */
    protected boolean isSearchView() {
        return false;
    }

    /**
     * Drives both the smart-program button and the title location display in initTitleLayout.
     */
    protected boolean isSmartProgram() {
        return false;
    }

    /**
     * Only matters without a title bar: returning true drops the status-bar top margin, so the
     * content starts at the window's top edge.
     */
    protected boolean isWebViewTop() {
        return false;
    }

    protected int getTitleContentTextResId() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_new_app_name;
    }

    protected int getTitleContentColor() {
        return getResources().getColor(R.color.hwmconf_hc_color_c0);
    }

    protected int getTitleRightContextColor() {
        return getResources().getColor(R.color.hwmconf_hc_color_c0);
    }

    /**
     * Returning null makes initTitleLayout fall back to the single color from
     * getTitleRightContextColor.
     */
    protected ColorStateList getTitleRightContextColorStateList() {
        HCLog.i(TAG, "getTitleRightContextColorStateList");
        return null;
    }

    protected int getTitleLayoutColor() {
        return getResources().getColor(R.color.hwmconf_hc_color_c4);
    }

    protected String getTitleContentText() {
        return getString(getTitleContentTextResId());
    }

    protected void refreshTitleContentText() {
        titleWidget.setTitleText(getTitleContentText());
    }

    /**
     * Looks the view up by id in the activity's hierarchy rather than going through titleWidget,
     * and does nothing if no such view exists.
     */
    protected void refreshTitleContentText(String titleContentText) {
        TextView tv = (TextView) findViewById(R.id.title_text);
        if (tv != null) {
            tv.setText(titleContentText);
        }
    }

    protected int getTitleLeftIconResId() {
        return R.drawable.hwmconf_ic_back;
    }

    protected int getTitleRightIconResId() {
        return -1;
    }

    protected String getTitleRightTextStr() {
        HCLog.i(TAG, "getTitleRightTextStr");
        return "";
    }

    protected void refreshTitleRightIconResId(int resId) {
        titleWidget.showRightBtnResId(resId);
    }

    protected void refreshTitleRightTextStr(String str) {
        titleWidget.showRightTextStr(str);
    }

    protected void refreshTitleLeftIconResId() {
        HCLog.i(TAG, "refreshTitleLeftIconResId");
    }

    protected void refreshTitleLeftIconResId(int resId) {
        titleWidget.setLeftBtnResId(resId);
    }

    protected int getTitleTipIconResId() {
        HCLog.i(TAG, "getTitleTipIconResId");
        return 0;
    }

    protected boolean isShowTitleTipView() {
        return false;
    }

    protected int getInstructionResId() {
        HCLog.i(TAG, "getInstructionResId");
        return 0;
    }

    /**
     * Reached both from the hardware back key and from the title bar's left button.
     */
    protected void onBackClick() {
        finish();
    }

    protected void onRightIconClick() {
        HCLog.i(TAG, "onRightIconClick");
    }

    protected void onMenuClick() {
        HCLog.i(TAG, "onRightIconClick");
    }

    protected void resumeData() {
        HCLog.i(TAG, "resumeData");
    }

    protected void initData(Bundle savedInstanceState) {
        HCLog.i(TAG, "initData");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar is built before the content so that titleView is known when the content's
        // layout params are chosen.
        setContentView(R.layout.hwmconf_activity_base_layout);
        baseView = findViewById(R.id.music_base_layout);
        if (isShowTitleBar()) {
            initTitleLayout();
        }
        if (isShowStatusBar()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Together these steps make the status bar transparent and let it draw its own background.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setStatusBarColor(getResources().getColor(android.R.color.transparent));
        // On API 23 and up this requests dark status-bar icons and lays the content out under the
        // status bar, which is why content without a title bar gets a status-bar-height top
        // margin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // A layout id of 0 or below skips inflation and initViewAndEventListeners entirely.
        if (isValidLayout(getLayoutResId())) {
            // Inflated without a parent, so the layout params are built and set explicitly below.
            subMainView = getLayoutInflater().inflate(getLayoutResId(), null);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            if (titleView != null) {
                params.addRule(RelativeLayout.BELOW, titleView.getId());
            } else {
                if (!isWebViewTop()) {
                    params.topMargin = DeviceUtil.getStatusBarHeight(getApplicationContext());
                }
            }
            subMainView.setLayoutParams(params);
            baseView.addView(subMainView);
            initViews(subMainView);
        }

        // Both initData calls are timed together; the deprecated no-argument version runs first.
        long start = System.currentTimeMillis();
        initData();
        initData(savedInstanceState);
        long end = System.currentTimeMillis();
        if ((end - start) > 20) {
            HCLog.w(getTAG(), "initData, too long time: " + (end - start));
        }

        // The receiver only logs the broadcast action.
        if (mNetChangeReceiver == null) {
            mNetChangeReceiver = new NetStateChangeReceiver();
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            this.registerReceiver(mNetChangeReceiver, filter);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        int action = event.getAction();
        // Only the first back-key ACTION_DOWN (repeat count 0) calls onBackClick; that event is
        // not passed to super. Repeats, key-ups and all other keys go through the default
        // dispatch.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && action == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            onBackClick();
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * The click listener routes the left, right and menu buttons to overridable hooks; the fixed
     * view id is what the content's BELOW rule points at.
     */
    private void initTitleLayout() {
        titleWidget = new HCTitleWidget();
        titleView = titleWidget.createView(this, new HCTitleWidget.TitleWidgetClickListener() {
            @Override
            public void onLeftBtnClick() {
                HCLog.d(getTAG(), "onBackClick");
                onBackClick();
            }

            @Override
            public void onRightBtnClick() {
                onRightIconClick();
            }

            @Override
            public void onMenuBtnClick() {
                onMenuClick();
            }
        });
        titleView.setId(R.id.hwmconf_widget_titlebar_common_layout);
        titleWidget.showSearchBar(isSearchView());
        titleWidget.setLayoutColor(getTitleLayoutColor());
        titleWidget.setLeftBtnResId(getTitleLeftIconResId());
        titleWidget.setTitleText(getTitleContentText());
        titleWidget.setTitleColor(getTitleContentColor());
        // When the getter returns a non-null state list, it is called a second time and that
        // result is applied.
        if (getTitleRightContextColorStateList() != null) {
            titleWidget.setRightTitleColor(getTitleRightContextColorStateList());
        } else {
            titleWidget.setRightTitleColor(getTitleRightContextColor());
        }
        titleWidget.showRightBtnResId(getTitleRightIconResId());
        titleWidget.showRightTextStr(getTitleRightTextStr());
        titleWidget.showSmartProgramBtn(isSmartProgram());
        titleWidget.showTitleLocation(isSmartProgram());
        baseView.addView(titleView);
    }

    private void initViews(View subMainView) {
        long start = System.currentTimeMillis();
        initViewAndEventListeners(subMainView);
        long end = System.currentTimeMillis();
        if ((end - start) > 20) {
            HCLog.w(getTAG(), "initViewAndEventListeners, too long time: " + (end - start));
        }
    }

    /**
     * A value of 0 or below means the activity has no content view.
     */
    protected abstract int getLayoutResId();

    protected abstract void initViewAndEventListeners(View subMainView);

    /**
     * Runs before initData(Bundle) in onCreate.
     */
    @Deprecated
    protected abstract void initData();

    protected abstract String getTAG();

    private boolean isValidLayout(int layoutResId) {
        return layoutResId > 0;
    }

    private class NetStateChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            HCLog.d(TAG, "onReceive, network changed : intent :" + intent.getAction());
        }
    }
}
