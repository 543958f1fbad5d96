/*
 * Plain data holder for one theme: untyped image and color values plus an id.
 */
package com.huawei.hwmclink.core.ui.app;

public class ThemeBean {
    public Object topbarBackImage;
    public Object topbarImage;
    public Object topbarFilterColor;
    public Object otherImage;
    public Object otherImage2;
    public String themeId;
}
