/*
 * Converts between dp and pixels using the system display density, rounding to the nearest value;
 * e.g. 12 dp at density 2.75 gives 33 + 0.5, truncated to 33 px.
 */
package com.huawei.hwmcommonui.utils;

import android.content.res.Resources;

public class DensityUtil {
    private DensityUtil() {
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(float px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
