package com.huawei.hwmcommonui.media.mediapicker.adapter;

import com.huawei.hwmcommonui.media.mediapicker.ui.SwitchPager;

/**
 * Pager adapter whose pages can be zoomed.
 */
public interface ZoomAdapter {
    /**
     * The SwitchPager shown at the given pager index.
     */
    SwitchPager currentPager(int index);
}
