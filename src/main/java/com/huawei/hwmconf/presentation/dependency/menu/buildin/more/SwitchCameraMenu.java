package com.huawei.hwmconf.presentation.dependency.menu.buildin.more;

import com.huawei.hwmconf.presentation.dependency.menu.BaseConfMenu;
import com.huawei.hwmmobileconfui.R;

/**
 * More-menu item that switches between the front and back camera.
 */
public class SwitchCameraMenu extends BaseConfMenu {
    /**
     * Same text in both states; the item only triggers the switch.
     */
    public SwitchCameraMenu() {
        super(R.id.hwmconf_more_menu_switch_camera, R.drawable.hwmconf_toolbar_btn_camera,
            R.string.hwmconf_switch_camera);
    }
}
