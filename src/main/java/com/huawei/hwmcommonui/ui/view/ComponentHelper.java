package com.huawei.hwmcommonui.ui.view;

import android.view.View;

import com.huawei.hwmcommonui.ui.popup.navigation.NavigationBar;
import com.huawei.hwmcommonui.ui.popup.navigation.NavigationMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes a page component to its host screen: its view, title and navigation menus. Once shown
 * through ComponentUtil it can update the host's navigation bar.
 */
public abstract class ComponentHelper {
    private final View view;

    private NavigationBar navigationBar;

    public ComponentHelper(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public abstract String getTitle();

    /**
     * No menus by default; a new list is returned on each call.
     */
    public List<NavigationMenu> getMenuList() {
        return new ArrayList<>();
    }

    /**
     * Package-private, so only ComponentUtil attaches. A null bar leaves updateTitle and
     * setMenuVisiable doing nothing.
     */
    void attach(NavigationBar bar) {
        navigationBar = bar;
        if (bar != null) {
            bar.setMenuList(getMenuList());
            updateTitle();
        }
    }

    /**
     * Call after the title changes. It does nothing until the component is attached.
     */
    public void updateTitle() {
        if (navigationBar != null) {
            navigationBar.setBackTextView(getTitle());
        }
    }

    /**
     * menuId is looked up inside the navigation bar. Nothing happens before attachment or when the
     * id is not found.
     */
    public void setMenuVisiable(int menuId, int visibility) {
        View menu = navigationBar == null ? null : navigationBar.findViewById(menuId);
        if (menu != null) {
            menu.setVisibility(visibility);
        }
    }
}
