/*
 * Plain immutable value object behind most in-meeting menu items: each subclass passes its fixed
 * view id, icon and text resources to one of two constructors, and the screens then read them
 * through IConfMenu.
 */
package com.huawei.hwmconf.presentation.dependency.menu;

/**
 * A menu item made of fixed resources; with no separate checked texts both states show textRes.
 */
public class BaseConfMenu implements IConfMenu {
    private final int id;
    private final int image;
    private final int textRes;
    private final int checkedText;
    private final int unCheckedText;

    /**
     * Repeats textRes as both state texts, so a ChatMenu shows "chat" whether or not it is
     * checked.
     */
    public BaseConfMenu(int id, int image, int textRes) {
        this(id, image, textRes, textRes, textRes);
    }

    /**
     * Values are stored unchecked; an image of 0 is what the icon-less items elsewhere pass.
     */
    public BaseConfMenu(int id, int image, int textRes, int checkedText, int unCheckedText) {
        this.id = id;
        this.image = image;
        this.textRes = textRes;
        this.checkedText = checkedText;
        this.unCheckedText = unCheckedText;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getImage() {
        return image;
    }

    @Override
    public int getTextRes() {
        return textRes;
    }

    @Override
    public int getCheckedText() {
        return checkedText;
    }

    @Override
    public int getUnCheckedText() {
        return unCheckedText;
    }
}
