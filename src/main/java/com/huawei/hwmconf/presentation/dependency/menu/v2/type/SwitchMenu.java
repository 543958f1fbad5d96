package com.huawei.hwmconf.presentation.dependency.menu.v2.type;

import com.huawei.hwmconf.presentation.dependency.menu.BaseConfMenu;

/**
 * A settings row with an on/off switch; checked is its initial state for custom ids.
 */
public class SwitchMenu extends BaseConfMenu {
    private final boolean checked;

    /**
     * Passes 0 for the icon. The state is final and has no setter, so a new row is needed to
     * change it.
     */
    public SwitchMenu(int id, int textRes, boolean checked) {
        super(id, 0, textRes);
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }
}
