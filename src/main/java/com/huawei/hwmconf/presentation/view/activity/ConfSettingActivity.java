/*
 * Conference settings screen, reached through the cloudlink router action confsetting. Its layout
 * holds a ConfSetting component whose events go to a ConfSettingPresenter, built here with a
 * ConfSettingInteractorImpl. The presenter calls back through the ConfSettingView methods to close
 * the screen, return to the meeting, or open the network detection and feedback pages by URL.
 * initView must run before initNavigation and setSelfRoleChanged, which use the component it finds
 * without a null check, and before setPresenter, which otherwise leaves the component without a
 * listener.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.content.Intent;
import android.view.View;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.hwmcommonui.ui.popup.navigation.NavigationBar;
import com.huawei.hwmcommonui.ui.view.ComponentUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.interactor.ConfSettingInteractorImpl;
import com.huawei.hwmconf.presentation.presenter.ConfSettingPresenter;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.view.ConfSettingView;
import com.huawei.hwmconf.presentation.view.component.ConfSetting;
import com.huawei.hwmconf.sdk.ConfApi;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;

@CloudlinkRouter("cloudlink://hwmeeting/conf?action=confsetting")
public class ConfSettingActivity extends ConfBaseActivity implements ConfSettingView {

    private static final String TAG = ConfSettingActivity.class.getSimpleName();
    private ConfSettingPresenter mConfSettingPresenter;
    private ConfSetting mConfSettingPage;

    @Override
    public void initView() {
        HCLog.i(TAG, " enter initView ");
        // The display stays awake while settings are open.
        LayoutUtil.setKeepScreenOn(this);
        mConfSettingPage = findViewById(R.id.conf_setting_page);
    }

    @Override
    public void setPresenter() {
        mConfSettingPresenter = new ConfSettingPresenter(this, new ConfSettingInteractorImpl());
        // If the component was not found, the presenter still exists but receives no events.
        if (mConfSettingPage != null) {
            mConfSettingPage.setListener(mConfSettingPresenter);
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.hwmconf_activity_setting_layout;
    }

    @Override
    public void initNavigation() {
        // The title comes from the component's helper, and the component is then made visible.
        NavigationBar navigationBar = initNavigationBar(mConfSettingPage.getComponentHelper().getTitle(), null);
        ConfUI.getInstance().getiThmeHandle().setThemeFont(navigationBar.getBackTextView());
        ComponentUtil.setComponentVisibility(this, mConfSettingPage.getComponentHelper(), View.VISIBLE);
    }

    @Override
    public void initData() {
        if (mConfSettingPresenter != null) {
            mConfSettingPresenter.initDataWithIntent(getIntent());
        }
    }

    @Override
    protected void onResume() {
        HCLog.i(TAG, " start onResume  task no: " + getTaskId());
        super.onResume();
        if (mConfSettingPresenter != null) {
            mConfSettingPresenter.onResume();
        }
    }

    @Override
    public void destroy() {
        HCLog.i(TAG, " start onDestroy  task no: " + getTaskId());
        if (mConfSettingPresenter != null) {
            mConfSettingPresenter.onDestroy();
            // Cleared so that initData, onResume and onBackPressed skip the presenter after
            // destruction.
            mConfSettingPresenter = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handled only by the presenter, and the default back behaviour is never called;
        // once destroy has cleared the presenter, back does nothing.
        if (mConfSettingPresenter != null) {
            mConfSettingPresenter.onBackPressed();
        }
    }

    @Override
    public void leaveConfSettingActivity(boolean isWatch, String groupUri) {
        // The screen closes first. A meeting screen is then started only if a conference or a call
        // is still active; otherwise the user simply leaves settings.
        finish();
        if (HWMConf.getInstance().getConfSdkApi().getConfApi().isConfExist() || HWMConf.getInstance().getConfSdkApi().getCallApi().isCallExist()) {
            Intent intent = new Intent(this, InMeetingActivity.class);
            intent.putExtra("isWatch", isWatch);
            intent.putExtra("groupUri", groupUri);
            intent.setAction(ConfRouter.ACTION_RETURN_TO_CONF);
            // NEW_TASK is set on this start from the closing activity, along with
            // ACTION_RETURN_TO_CONF and the isWatch and groupUri extras.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(intent);
        }
    }

    @Override
    public void finishConfSettingActivity() {
        finish();
    }

    @Override
    public void goRouteNetworkDetectionActivity(String detectionPath) {
        // Runs on the UI thread so the presenter may call it from any thread.
        runOnUiThread(() -> {
            ConfApi confApi = HWMConf.getInstance().getConfSdkApi().getConfApi();
            // confId is empty unless a conference exists and has info. For example, during a call
            // with no conference the URL becomes detectionPath?entrance=<InCalling
            // ordinal>&confId= with nothing after the last equals sign.
            String conferenceId = confApi.isConfExist()
                    ? confApi.getConfInfo() != null ? confApi.getConfInfo().getConfId() : "" : "";
            boolean isInMeeting = confApi.isConfExist();
            // The entrance is sent as the enum ordinal, so reordering
            // NetworkDetectionActivity.Entrance changes the value the detection page receives.
            Router.openUrl(detectionPath +
                    "?entrance=" + (isInMeeting ? NetworkDetectionActivity.Entrance.InMeeting : NetworkDetectionActivity.Entrance.InCalling).ordinal() +
                    "&confId=" + conferenceId);
        });
    }

    @Override
    public void goRouteFeedBackActivity(String feedbackPath) {
        runOnUiThread(() -> Router.openUrl(feedbackPath));
    }

    @Override
    public void setSelfRoleChanged() {
        mConfSettingPage.setSelfRoleChanged();
    }
}
