package com.huawei.hwmclink.core.ui.app;

import java.util.List;

/**
 * Theme contract; getSelectedTheme and getTheme return ThemeBean entries, and setThemeId picks one
 * by its id.
 */
public interface IThemeControl {
    /**
     * 初始化主题
     *
     * @param defaultTheme
     */
    public void initTheme(List<ThemeBean> defaultTheme);

    /**
     * 获得主题id
     *
     * @return
     */
    public String getThemeId();

    /**
     * 主题键值
     */
    public String getThemeKey();

    /**
     * 获得选中的主题
     * @return
     */
    public ThemeBean getSelectedTheme();

    /**
     * 获取主题
     *
     * @return
     */
    public List<ThemeBean> getTheme();

    /**
     * 设置主题
     *
     * @param id
     */
    public void setThemeId(String id);
}
