/*
 * Base fragment that builds the same kind of screen inside a fragment: onCreateView inflates the
 * common root layout, optionally adds a title bar configured from overridable getters, places the
 * subclass's content below it, then runs initViewAndEventListeners and initData. EventBus
 * registration is decided by needEventBus() in onCreate, and the same check is made again in
 * onDestroy to unregister. Title-bar clicks are routed to hooks, and the back action finishes the
 * host activity unless isFirstLevelActivity() returns true. resumeData runs on each onResume.
 */
package com.huawei.hwmcommonui.ui.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.huawei.hwmcommonui.ui.view.title.HCTitleWidget;
import com.huawei.hwmfoundation.utils.reflect.ReflectUtil;
import com.huawei.hwmlogger.HCLog;
import com.mapp.hccommonui.R;

import org.greenrobot.eventbus.EventBus;

public abstract class HCBaseFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = HCBaseFragment.class.getSimpleName();

    private RelativeLayout baseView;

    protected HCTitleWidget titleWidget;

    /**
     * Null without a title bar; the content is then added at the top of the root with no extra
     * margin.
     */
    private View titleView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // needEventBus() returns a Boolean that is auto-unboxed here and in onDestroy.
        if (needEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against the container without attaching, and returned for the framework to
        // attach.
        View view = inflater.inflate(R.layout.hwmconf_activity_base_layout, container, false);
        baseView = view.findViewById(R.id.music_base_layout);
        if (isShowTitleBar()) {
            initTitleLayout();
        }
        if (isValidLayout(getLayoutResId())) {
            // Inflated without a parent; the layout params go directly to addView.
            View subView = inflater.inflate(getLayoutResId(), null);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            if (titleView != null) {
                params.addRule(RelativeLayout.BELOW, titleView.getId());
            }
            baseView.addView(subView, params);
            initViews(subView);
        }
        // Runs each time onCreateView runs, after the title and content views exist.
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike the activity, this call is not timed.
        resumeData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        HCLog.d(TAG, "fragment on onDestroy:" + this);
        super.onDestroy();
        ReflectUtil.setFieldsNull(this);
        if (needEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onClick(View v) {
        HCLog.d(TAG, "onClick");
    }

    protected boolean isShowTitleBar() {
        return true;
    }

    protected int getStatusBarColor() {
        return getResources().getColor(R.color.hwmconf_hc_color_c5);
    }

    protected int getTitleContentTextResId() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_new_app_name;
    }

    protected int getTitleContentColor() {
        return getResources().getColor(R.color.hwmconf_hc_color_c4);
    }

    protected int getTitleLayoutColor() {
        return getResources().getColor(R.color.hwmconf_hc_color_c5);
    }

    protected String getTitleContentText() {
        return getString(getTitleContentTextResId());
    }

    protected void refreshTitleContentText() {
        titleWidget.setTitleText(getTitleContentText());
    }

    protected void refreshTitleContentText(String titleContentText) {
        // Searches the host activity's whole view tree, so it can match a title_text view outside
        // this fragment; the fragment must be attached.
        TextView tv = (TextView) getActivity().findViewById(R.id.title_text);
        if (tv != null) {
            tv.setText(titleContentText);
        }
    }

    protected int getTitleLeftIconResId() {
        return R.mipmap.hwmconf_title_bar_navi_back;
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

    protected boolean isSmartProgram() {
        return false;
    }

    protected String getSmartProgramID() {
        HCLog.i(TAG, "getSmartProgramID");
        return null;
    }

    /**
     * Closes the host activity, not just this fragment.
     */
    protected void onBackClick() {
        getActivity().finish();
    }

    /**
     * When this returns true, the title bar's left button does nothing.
     */
    public boolean isFirstLevelActivity() {
        return false;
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

    /**
     * A Handler created on the calling thread runs the task after 2000 ms; the null check covers a
     * fragment that has been detached by then.
     */
    public void finishActivityDelay() {
        new Handler().postDelayed(() -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }, 2000);
    }

    /**
     * 是否注册EventBus
     */
    protected abstract Boolean needEventBus();

    /**
     * A value of 0 or below means no content view is added.
     */
    protected abstract int getLayoutResId();

    protected abstract void initViewAndEventListeners(View subMainView);

    /**
     * Called from onCreateView after the title and content views are built.
     */
    protected abstract void initData();

    protected abstract String getTAG();

    /**
     * Uses the host activity as the context for the widget and sets fewer title properties than
     * the activity's version.
     */
    private void initTitleLayout() {
        titleWidget = new HCTitleWidget();
        titleView = titleWidget.createView(getActivity(), new HCTitleWidget.TitleWidgetClickListener() {
            @Override
            public void onLeftBtnClick() {
                // The first-level check is made at click time, so an override can change its
                // answer while the fragment is shown.
                if (!isFirstLevelActivity()) {
                    HCLog.d(getTAG(), "onBackClick");
                    onBackClick();
                }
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
        titleWidget.setLayoutColor(getTitleLayoutColor());
        titleWidget.setLeftBtnResId(getTitleLeftIconResId());
        titleWidget.setTitleText(getTitleContentText());
        titleWidget.setTitleColor(getTitleContentColor());
        titleWidget.showRightBtnResId(getTitleRightIconResId());
        titleWidget.showRightTextStr(getTitleRightTextStr());
        titleWidget.showSmartProgramBtn(isSmartProgram());
        baseView.addView(titleView);
    }

    /**
     * Warns through the subclass's tag if view setup takes over 20 ms, for example 25 ms.
     */
    private void initViews(View subMainView) {
        long start = System.currentTimeMillis();
        initViewAndEventListeners(subMainView);
        long end = System.currentTimeMillis();
        if ((end - start) > 20) {
            HCLog.w(getTAG(), "initViewAndEventListeners, too long time: " + (end - start));
        }
    }

    private boolean isValidLayout(int layoutResId) {
        return layoutResId > 0;
    }
}
