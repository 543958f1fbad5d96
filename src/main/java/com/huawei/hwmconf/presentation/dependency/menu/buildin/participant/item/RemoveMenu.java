package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item;

import com.huawei.hwmconf.presentation.dependency.menu.BaseConfMenu;
import com.huawei.hwmmobileconfui.R;

/**
 * Participant item that removes the participant from the conference.
 */
public class RemoveMenu extends BaseConfMenu {
    /**
     * Reuses the hang-up icon; only the id and text tell it apart from HangupMenu.
     */
    public RemoveMenu() {
        super(R.id.hwmconf_participant_item_remove, R.drawable.hwmconf_participant_state_hangup,
            R.string.hwmconf_remove_participant);
    }
}
