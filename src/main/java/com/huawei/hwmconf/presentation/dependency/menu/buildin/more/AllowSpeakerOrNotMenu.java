package com.huawei.hwmconf.presentation.dependency.menu.buildin.more;

import com.huawei.hwmconf.presentation.dependency.menu.BaseConfMenu;
import com.huawei.hwmmobileconfui.R;

/**
 * Audience item that lets the member speak, or stops it while allowed (checked).
 */
public class AllowSpeakerOrNotMenu extends BaseConfMenu {
    /**
     * Checked shows the block text; unchecked shows the same allow text as textRes.
     */
    public AllowSpeakerOrNotMenu() {
        super(R.id.hwmconf_menu_allow_speak_or_not, R.drawable.hwmconf_guest_speaker,
            R.string.hwmconf_webinar_allow_speak, R.string.hwmconf_webinar_block_speak, R.string.hwmconf_webinar_allow_speak);
    }
}
