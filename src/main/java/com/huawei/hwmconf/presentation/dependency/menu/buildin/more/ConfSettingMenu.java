/*
 * Binds the settings item's view id, icon and label; the three-argument constructor makes its
 * checked and unchecked texts both that label.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.more;

import com.huawei.hwmconf.presentation.dependency.menu.BaseConfMenu;
import com.huawei.hwmmobileconfui.R;

/**
 * More-menu item that opens the conference settings.
 */
public class ConfSettingMenu extends BaseConfMenu {
    public ConfSettingMenu() {
        super(R.id.hwmconf_inmeeting_conf_setting, R.drawable.hwmconf_more_item_setting,
            R.string.hwmconf_advanced_settings);
    }
}
