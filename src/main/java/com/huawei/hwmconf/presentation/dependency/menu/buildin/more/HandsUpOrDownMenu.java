package com.huawei.hwmconf.presentation.dependency.menu.buildin.more;

import com.huawei.hwmconf.presentation.dependency.menu.BaseConfMenu;
import com.huawei.hwmmobileconfui.R;

/**
 * More-menu item that raises the hand, or puts it down while raised (checked).
 */
public class HandsUpOrDownMenu extends BaseConfMenu {
    /**
     * Checked shows the put-hands-down text; unchecked repeats the hand-up text.
     */
    public HandsUpOrDownMenu() {
        super(R.id.hwmconf_inmeeting_hands_up_toast, R.drawable.hwmconf_toolbar_btn_hands_up, R.string.hwmconf_handup,
            R.string.hwmconf_put_hands_down, R.string.hwmconf_handup);
    }
}
