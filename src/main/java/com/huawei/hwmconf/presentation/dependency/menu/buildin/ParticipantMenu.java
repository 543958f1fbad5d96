/*
 * Fixes the participant-list toolbar button's view id, icon and label, using the three-argument
 * constructor so checked and unchecked texts equal the label.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin;

import com.huawei.hwmconf.presentation.dependency.menu.BaseConfMenu;
import com.huawei.hwmmobileconfui.R;

/**
 * Toolbar button that opens the participant list.
 */
public class ParticipantMenu extends BaseConfMenu {
    public ParticipantMenu() {
        super(R.id.hwmconf_inmeeting_participants_btn, R.drawable.hwmconf_toolbar_btn_participant,
            R.string.hwmconf_toolbar_btn_participant_str);
    }
}
