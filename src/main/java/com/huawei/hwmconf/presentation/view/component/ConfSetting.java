/*
 * Builds the in-meeting settings page: it inflates a scrolling page, asks the toolbar menu proxy
 * for the setting menu items, and turns each one into a row inside the page container. Container
 * items add a header row and then their child rows. Switch items and router items add a single row
 * each. Several rows are shown only when the local user is chairman or a video condition holds.
 * Switch toggles and taps on the two built-in router rows go to the host through Listener. Taps on
 * custom router rows go to the menu-item listener registered on ConfUI. setListener must be called
 * before the user touches any row, because every callback reads mListener when the event fires.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.view.ComponentHelper;
import com.huawei.hwmcommonui.utils.OnSingleClickListener;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.OnMenuItemClickListener;
import com.huawei.hwmconf.presentation.dependency.menu.v2.type.MenuContainer;
import com.huawei.hwmconf.presentation.dependency.menu.v2.type.RouterMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.type.SwitchMenu;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;

import java.util.List;

public class ConfSetting extends FrameLayout implements View.OnClickListener {
    private static final String TAG = ConfSetting.class.getSimpleName();

    private Listener mListener;
    private LinearLayout mConfSettingContainer;

    /**
     * Created during field initialization, right after the FrameLayout super constructor returns
     * and before init runs, so the helper already wraps this view when the rows are built.
     */
    private ComponentHelper componentHelper = new ActualHelper(this);

    public ConfSetting(Context context) {
        super(context);
        init(context);
    }

    public ConfSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ConfSetting(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ConfSetting(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Every constructor calls this, and setSelfRoleChanged calls it again to rebuild the page.
     * Each call inflates a fresh page and re-reads both the proxy's menu list and the current
     * role.
     */
    private void init(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false so that all rows can be added to the container first.
        // The finished page is attached to this view at the end of init.
        View contentView = layoutInflater.inflate(R.layout.hwmconf_setting_layout, this, false);
        mConfSettingContainer = contentView.findViewById(R.id.conf_setting_main_page);

        // When no proxy is set, or it returns null, the page is attached with no menu rows.
        if (ConfUI.getToolBarMenuProxy() != null) {
            List<IConfMenu> settingMenus = ConfUI.getToolBarMenuProxy().buildSettingMenuItems();
            if (settingMenus != null) {
                for (int i = 0; i < settingMenus.size(); i++) {
                    IConfMenu menu = settingMenus.get(i);
                    if (menu instanceof MenuContainer) {
                        buildMenuContainer(layoutInflater, (MenuContainer) menu);
                    } else if (menu instanceof SwitchMenu) {
                        buildSwitchMenu(layoutInflater, (SwitchMenu) menu);
                    } else {
                        // Any item that is neither a container nor a switch is handled as a router
                        // row.
                        buildRouterMenu(layoutInflater, (RouterMenu) menu);
                    }
                }
            }
        }
        addView(contentView);
    }

    private void buildMenuContainer(LayoutInflater layoutInflater, MenuContainer menu) {
        View menuContainerView = layoutInflater.inflate(R.layout.hwmconf_activity_conf_setting_container,
                mConfSettingContainer, false);
        TextView textView = menuContainerView.findViewById(R.id.conf_setting_container_text);
        textView.setText(menu.getTextRes());

        // The security and participant-permission headers are added only for the chairman. The
        // audio/video, common and custom headers are always added.
        if (menu.getId() == R.id.hwmconf_setting_menu_audio_video) {
            //音视频
            mConfSettingContainer.addView(menuContainerView);
        } else if (menu.getId() == R.id.hwmconf_setting_menu_security) {
            //安全
            if (!HWMConf.getInstance().getConfSdkApi().getConfApi().isChairMan()) {
                HCLog.i(TAG, "");
            } else {
                mConfSettingContainer.addView(menuContainerView);
            }
        } else if (menu.getId() == R.id.hwmconf_setting_menu_paticipant_permission) {
            //参会者权限
            if (!HWMConf.getInstance().getConfSdkApi().getConfApi().isChairMan()) {
                HCLog.i(TAG, "");
            } else {
                mConfSettingContainer.addView(menuContainerView);
            }
        } else if (menu.getId() == R.id.hwmconf_setting_menu_common) {
            //通用
            mConfSettingContainer.addView(menuContainerView);
        } else {
            //自定义
            mConfSettingContainer.addView(menuContainerView);
        }

        // Runs whether or not the header was added, so a non-chairman can still get child rows
        // under a hidden header; each child row then applies its own check in buildSwitchMenu.
        buildChildren(layoutInflater, menu.getChildMenus());
    }

    /**
     * Only switch and router children are built; any other item, including a nested container, is
     * skipped.
     */
    private void buildChildren(LayoutInflater layoutInflater, List<IConfMenu> childMenus) {
        for (int i = 0; i < childMenus.size(); i++) {
            IConfMenu menu = childMenus.get(i);
            if (menu instanceof SwitchMenu) {
                buildSwitchMenu(layoutInflater, (SwitchMenu) menu);
            } else if (menu instanceof RouterMenu) {
                buildRouterMenu(layoutInflater, (RouterMenu) menu);
            }
        }
    }

    private void buildSwitchMenu(LayoutInflater layoutInflater, SwitchMenu menu) {
        View menuItemView = layoutInflater.inflate(R.layout.hwmconf_activity_conf_setting_switch,
                mConfSettingContainer, false);
        TextView textView = menuItemView.findViewById(R.id.conf_setting_switch_text);
        ConfSettingSwitch switchButton = menuItemView.findViewById(R.id.conf_setting_switch_switch);
        textView.setText(menu.getTextRes());
        // The switch carries the menu's text and id, so the host can tell which setting changed
        // from the ConfSettingSwitch passed to onSwitchCheckedChanged.
        switchButton.setTextRes(menu.getTextRes());
        switchButton.setId(menu.getId());

        // In each branch the initial checked state is set before the change listener is attached,
        // so building the row does not report a toggle to the host.
        if (menu.getId() == R.id.hwmconf_confsetting_whistle_detection) {
            //啸叫检测
            switchButton.setChecked(ConfUIConfig.getInstance().isHowlingAutoMute());
            switchButton.setOnCheckedChangeListener((buttonView, isChecked)
                    -> mListener.onSwitchCheckedChanged(switchButton, isChecked));
            mConfSettingContainer.addView(menuItemView);
        } else if (menu.getId() == R.id.hwmconf_confsetting_beauty) {
            //美颜
            switchButton.setChecked(ConfUIConfig.getInstance().isOpenBeauty());
            switchButton.setOnCheckedChangeListener((buttonView, isChecked)
                    -> mListener.onSwitchCheckedChanged(switchButton, isChecked));
            mConfSettingContainer.addView(menuItemView);
        } else if (menu.getId() == R.id.hwmconf_confsetting_hide_self) {
            //隐藏自己
            if (HWMConf.getInstance().getConfSdkApi().getConfApi().getOnlineVideoParticipantCount() <= 1
                    && !HWMConf.getInstance().getConfSdkApi().getCallApi().isVideoCall()) {
                HCLog.i(TAG, "");
            } else {
                switchButton.setChecked(ConfUIConfig.getInstance().isOpenPip());
                switchButton.setOnCheckedChangeListener((buttonView, isChecked)
                        -> mListener.onSwitchCheckedChanged(switchButton, isChecked));
                mConfSettingContainer.addView(menuItemView);
            }
        } else if (menu.getId() == R.id.hwmconf_confsetting_lock_meeting) {
            //锁定会议
            if (!HWMConf.getInstance().getConfSdkApi().getConfApi().isChairMan()) {
                HCLog.i(TAG, "");
            } else {
                switchButton.setChecked(ConfUIConfig.getInstance().isConfLocked());
                switchButton.setOnCheckedChangeListener((buttonView, isChecked)
                        -> mListener.onSwitchCheckedChanged(switchButton, isChecked));
                mConfSettingContainer.addView(menuItemView);
            }
        } else if (menu.getId() == R.id.hwmconf_confsetting_allow_unmute) {
            //允许参会者自行解除静音
            if (!HWMConf.getInstance().getConfSdkApi().getConfApi().isChairMan()) {
                HCLog.i(TAG, "");
            } else {
                switchButton.setChecked(HWMConf.getInstance().getConfSdkApi().getConfApi().isAllowUnMute());
                switchButton.setOnCheckedChangeListener((buttonView, isChecked)
                        -> mListener.onSwitchCheckedChanged(switchButton, isChecked));
                mConfSettingContainer.addView(menuItemView);
            }
        } else if (menu.getId() == R.id.hwmconf_confsetting_allow_sharing) {
            //允许参会者共享文档
            if (!HWMConf.getInstance().getConfSdkApi().getConfApi().isChairMan()) {
                HCLog.i(TAG, "");
            } else {
                // The switch shows the inverse of the share lock: an unlocked share reads as
                // checked ("allowed"), and a locked share reads as unchecked.
                switchButton.setChecked(!ConfUIConfig.getInstance().isShareLocked());
                switchButton.setOnCheckedChangeListener((buttonView, isChecked)
                        -> mListener.onSwitchCheckedChanged(switchButton, isChecked));
                mConfSettingContainer.addView(menuItemView);
            }
        } else {
            //自定义
            switchButton.setChecked(menu.isChecked());
            switchButton.setOnCheckedChangeListener((buttonView, isChecked)
                    -> mListener.onSwitchCheckedChanged(switchButton, isChecked));
            mConfSettingContainer.addView(menuItemView);
        }
    }

    /**
     * Router rows are always added, with no role check. The click handler is an
     * OnSingleClickListener, and it reads the menu's id when the tap happens.
     */
    private void buildRouterMenu(LayoutInflater layoutInflater, RouterMenu menu) {
        View menuItemView = layoutInflater.inflate(R.layout.hwmconf_activity_conf_setting_router,
                mConfSettingContainer, false);
        TextView textView = menuItemView.findViewById(R.id.conf_setting_route_text);
        RelativeLayout routeLayout = menuItemView.findViewById(R.id.conf_setting_route);
        textView.setText(menu.getTextRes());
        // The menu is stored as the row's tag so the custom branch below can read it back from the
        // clicked view and pass it on.
        routeLayout.setTag(menu);
        routeLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Network detection and feedback go to the host with the menu's route string;
                // every other router id is treated as custom.
                if (menu.getId() == R.id.hwmconf_confsetting_network_detect
                        || menu.getId() == R.id.hwmconf_confsetting_feedback_btn) {
                    mListener.goRouteOtherActivity(menu.getId(), menu.getRoute());
                } else {
                    //自定义
                    ConfInfo confInfo = HWMConf.getInstance().getConfSdkApi().getConfApi().getConfInfo();
                    OnMenuItemClickListener onMenuItemClickListener = ConfUI.getOnMenuItemClickListener();
                    // If ConfUI has no menu-item listener registered, a tap on a custom row does
                    // nothing.
                    if (onMenuItemClickListener != null && v.getTag() != null && v.getTag() instanceof IConfMenu) {
                        onMenuItemClickListener.onCustomMenuItemClick((IConfMenu) v.getTag(), confInfo);
                    }
                }
            }
        });
        mConfSettingContainer.addView(menuItemView);
    }

    /**
     * Rebuilds the rows for the new role via init, in place of the previous page.
     */
    public void setSelfRoleChanged() {
        // Removes the old page before init inflates a new one, so the chairman checks above are
        // evaluated again and rows appear or disappear to match the new role.
        removeAllViews();
        init(getContext());
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Implemented by the host screen: it receives every switch toggle on this page and the route
     * requests from the built-in router rows.
     */
    public interface Listener {
        void onSwitchCheckedChanged(ConfSettingSwitch confSettingSwitch, boolean isChecked);

        void goRouteOtherActivity(int id, String route);
    }

    /**
     * Inner class, so getTitle can reach the enclosing view's context; the title comes from a
     * string resource in the permission module's R class.
     */
    class ActualHelper extends ComponentHelper {
        public ActualHelper(View view) {
            super(view);

        }

        @Override
        public String getTitle() {
            return getContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_set_fixed);
        }
    }

    public ComponentHelper getComponentHelper() {
        return componentHelper;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }
}
