package com.huawei.hwmconf.presentation.dependency.menu.buildin.more;

import com.huawei.hwmconf.presentation.dependency.menu.BaseConfMenu;
import com.huawei.hwmmobileconfui.R;

/**
 * More-menu item that starts the screen share, or stops it while sharing (checked).
 */
public class StartOrStopShareMenu extends BaseConfMenu {
    /**
     * Checked shows the stop-share text; unchecked repeats the share text, so only the checked
     * state differs.
     */
    public StartOrStopShareMenu() {
        super(R.id.hwmconf_more_menu_start_or_stop_share, R.drawable.hwmconf_toolbar_btn_share,
            R.string.hwmconf_toolbar_btn_share_str, R.string.hwmconf_toolbar_btn_stop_share_str,
            R.string.hwmconf_toolbar_btn_share_str);
    }
}
