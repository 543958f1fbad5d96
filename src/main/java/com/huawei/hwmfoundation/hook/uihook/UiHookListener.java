package com.huawei.hwmfoundation.hook.uihook;

/**
 * Told about page starts, page closes and view clicks.
 */
public interface UiHookListener {
    /**
     * Page names are the class names that UiHook derives from the join point.
     */
    void onPageStart(String pageName);

    void onPageClose(String pageName);

    void onViewClick(String pageName, String clickId);
}
