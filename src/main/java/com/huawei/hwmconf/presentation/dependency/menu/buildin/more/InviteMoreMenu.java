/*
 * Binds the invite item's view id, icon and label; the three-argument constructor makes its
 * checked and unchecked texts both that same label.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.more;

import com.huawei.hwmconf.presentation.dependency.menu.BaseConfMenu;
import com.huawei.hwmmobileconfui.R;

/**
 * More-menu item that opens the invite page.
 */
public class InviteMoreMenu extends BaseConfMenu {
    public InviteMoreMenu() {
        super(R.id.hwmconf_inmeeting_invite_btn, R.drawable.hwmconf_participant_add,
            R.string.hwmconf_toolbar_btn_invite_str);
    }
}
