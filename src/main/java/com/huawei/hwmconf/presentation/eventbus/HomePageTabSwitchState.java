package com.huawei.hwmconf.presentation.eventbus;

/**
 * Event asking the home page to switch to the named tab.
 */
public class HomePageTabSwitchState {
    /**
     * CONTACT is the only tab that can be requested.
     */
    public enum TabName {
        CONTACT
    }

    private TabName tabName;

    public HomePageTabSwitchState(TabName tabName) {
        this.tabName = tabName;
    }
}
