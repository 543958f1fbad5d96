package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item;

import com.huawei.hwmconf.presentation.dependency.menu.BaseConfMenu;
import com.huawei.hwmmobileconfui.R;

/**
 * Participant item that mutes the participant, or unmutes while muted (checked).
 */
public class MuteOrUnmuteMenu extends BaseConfMenu {
    /**
     * Checked shows unmute, for an already muted participant; unchecked repeats mute.
     */
    public MuteOrUnmuteMenu() {
        super(R.id.hwmconf_participant_item_mute_unmute, R.drawable.hwmconf_participant_state_mute,
            R.string.hwmconf_mute, R.string.hwmconf_unmute, R.string.hwmconf_mute);
    }
}
