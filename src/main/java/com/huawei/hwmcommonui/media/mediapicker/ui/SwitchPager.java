package com.huawei.hwmcommonui.media.mediapicker.ui;

/**
 * A page of the picture pager that shows one picture.
 */
public interface SwitchPager {
}
