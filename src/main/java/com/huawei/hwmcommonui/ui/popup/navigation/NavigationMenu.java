/*
 * Holds the id, icon resource and click listener for one NavigationBar icon, fixed at
 * construction, plus a mutable tag that NavigationBar copies onto the icon view when it builds the
 * menu.
 */
package com.huawei.hwmcommonui.ui.popup.navigation;

import android.view.View;

/**
 * An icon button on the right of a NavigationBar.
 */
public class NavigationMenu {
    private final int id;

    private final int imageRes;

    private final MenuClickListener listener;

    /**
     * Read only while setMenuList runs, so changing it afterwards does not reach an icon that has
     * already been built.
     */
    private Object tag;

    public NavigationMenu(int id, int imageRes, MenuClickListener listener) {
        this.id = id;
        this.imageRes = imageRes;
        this.listener = listener;
    }

    public int getId() {
        return id;
    }

    public int getImageRes() {
        return imageRes;
    }

    public MenuClickListener getListener() {
        return listener;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Receives the tapped view and this menu's id.
     */
    public interface MenuClickListener {
        void onClick(View view, int menuId);
    }
}
