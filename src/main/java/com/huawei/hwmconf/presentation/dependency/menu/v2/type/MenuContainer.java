/*
 * Groups settings rows under one titled section; ToolBarMenuProxy nests SwitchMenu and RouterMenu
 * rows in it.
 */
package com.huawei.hwmconf.presentation.dependency.menu.v2.type;

import com.huawei.hwmconf.presentation.dependency.menu.BaseConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;

import java.util.Arrays;
import java.util.List;

/**
 * A titled section of the settings page holding switch and router rows.
 */
public class MenuContainer extends BaseConfMenu {
    private final List<IConfMenu> childMenus;

    /**
     * Has no icon (image 0). With no children given, the list is simply empty; it has a fixed
     * size.
     */
    public MenuContainer(int id, int textRes, IConfMenu... childMenus) {
        super(id, 0, textRes);
        this.childMenus = Arrays.asList(childMenus);
    }

    public List<IConfMenu> getChildMenus() {
        return childMenus;
    }
}
