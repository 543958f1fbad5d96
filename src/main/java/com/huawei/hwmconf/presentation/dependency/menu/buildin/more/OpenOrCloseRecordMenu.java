package com.huawei.hwmconf.presentation.dependency.menu.buildin.more;

import com.huawei.hwmconf.presentation.dependency.menu.BaseConfMenu;
import com.huawei.hwmmobileconfui.R;

/**
 * More-menu item that starts recording, or stops it while recording (checked).
 */
public class OpenOrCloseRecordMenu extends BaseConfMenu {
    /**
     * Checked shows the recording text; unchecked repeats the record text.
     */
    public OpenOrCloseRecordMenu() {
        super(R.id.hwmconf_inmeeting_recording_start, R.drawable.hwmconf_more_item_record, R.string.hwmconf_ui_record,
            R.string.hwmconf_ui_recording, R.string.hwmconf_ui_record);
    }
}
