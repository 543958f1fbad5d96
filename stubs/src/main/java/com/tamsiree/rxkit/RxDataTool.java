// Stand-in for RxKit's RxDataTool: masking a mobile number and rounding a money amount half-up.
package com.tamsiree.rxkit;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class RxDataTool {
    private RxDataTool() {
    }

    /** "13812345678" becomes "138****5678"; numbers shorter than 7 digits are returned as they are. */
    public static String hideMobilePhone4(String mobile) {
        if (mobile == null) {
            return "";
        }
        return mobile.length() < 7 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    public static String getRoundUp(Object value, int digit) {
        return new BigDecimal(String.valueOf(value)).setScale(digit, RoundingMode.HALF_UP).toPlainString();
    }
}
