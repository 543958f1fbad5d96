package com.huawei.hwmconf.presentation.dependency.menu;

/**
 * Marks that in-meeting menus are customised; while one is set the participant page shows the
 * participant menu strategy's more-menu items.
 */
public interface IConfMenuHandle {
}
