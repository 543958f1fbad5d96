package com.huawei.hwmconf.presentation.dependency.menu.v2.type;

import com.huawei.hwmconf.presentation.dependency.menu.BaseConfMenu;

/**
 * A settings row that opens another page; route is the title or address of that page.
 */
public class RouterMenu extends BaseConfMenu {
    private final String route;

    /**
     * Passes 0 for the icon. The route is kept as given and is not checked or parsed here.
     */
    public RouterMenu(int id, int textRes, String route) {
        super(id, 0, textRes);
        this.route = route;
    }

    public String getRoute() {
        return route;
    }
}
