package com.huawei.hwmconf.presentation.dependency.menu;

/**
 * One in-meeting menu item: its view id, icon and text resources, and the texts shown when it is
 * checked or not.
 */
public interface IConfMenu {

    /**
     * All values are resource ids; built-in participant items pass 0 for the image.
     */
    int getId();

    int getImage();

    int getTextRes();

    int getCheckedText();

    int getUnCheckedText();
}
