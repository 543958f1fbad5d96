/*
 * Binds the hang-up item's view id, icon and label; the three-argument constructor makes its
 * checked and unchecked texts both that same label.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item;

import com.huawei.hwmconf.presentation.dependency.menu.BaseConfMenu;
import com.huawei.hwmmobileconfui.R;

/**
 * Participant item that hangs up the participant.
 */
public class HangupMenu extends BaseConfMenu {
    public HangupMenu() {
        super(R.id.hwmconf_participant_item_hang_up, R.drawable.hwmconf_participant_state_hangup, R.string.hwmconf_hang_up);
    }
}
