/*
 * Null-safe string tests, number parsing with a default, and masking helpers that replace
 * characters with '*' for display. For non-null input each masker returns a string as long as its
 * input.
 */
package com.huawei.hwmfoundation.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * String checks, conversions and masking of sensitive values for logs.
 */
public class StringUtil {
    private static final Pattern NUM = Pattern.compile("[0-9]+");
    private static final Pattern NUM_OR_LETTER = Pattern.compile("[0-9A-Za-z]+");
    private static final Pattern CN_MOBILE = Pattern.compile("1[0-9]{10}");

    private StringUtil() {
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * Unlike isEmpty, "  " counts as blank.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * Keeps the first and last quarter of the value and masks the rest, e.g. "12345678" becomes
     * "12****78".
     */
    public static String formatString(String str) {
        if (isEmpty(str)) {
            return "";
        }
        // Short values lose everything, e.g. "abc" gives keep 0 and becomes "***", while "12345"
        // keeps 1 on each side and becomes "1***5".
        int keep = str.length() / 4;
        StringBuilder sb = new StringBuilder(str.substring(0, keep));
        for (int i = keep; i < str.length() - keep; i++) {
            sb.append('*');
        }
        return sb.append(str.substring(str.length() - keep)).toString();
    }

    /**
     * Keeps only the first character of a name, e.g. "Alice" becomes "A****".
     */
    public static String formatName(String name) {
        if (isEmpty(name)) {
            return "";
        }
        StringBuilder sb = new StringBuilder(name.substring(0, 1));
        for (int i = 1; i < name.length(); i++) {
            sb.append('*');
        }
        return sb.toString();
    }

    /**
     * Keeps the last four digits of a conference id.
     */
    public static String formatConfId(String confId) {
        // At most four characters falls back to formatString, e.g. "1234" becomes "1**4";
        // "123456789" becomes "*****6789".
        if (isEmpty(confId) || confId.length() <= 4) {
            return formatString(confId);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < confId.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(confId.substring(confId.length() - 4)).toString();
    }

    /**
     * Shows the first three and last four digits, e.g. "13812345678" becomes "138****5678".
     */
    public static String formatPhoneNumber(String number) {
        // Numbers of seven characters or fewer are returned unmasked, and null gives "".
        if (isEmpty(number) || number.length() <= 7) {
            return number == null ? "" : number;
        }
        StringBuilder sb = new StringBuilder(number.substring(0, 3));
        for (int i = 3; i < number.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(number.substring(number.length() - 4)).toString();
    }

    public static long string2Long(String str, long defValue) {
        try {
            // The text is trimmed first, e.g. " 42 " gives 42; non-numeric or out-of-range text
            // returns the default.
            return isBlank(str) ? defValue : Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static int stringToInt(String str, int defValue) {
        try {
            return isBlank(str) ? defValue : Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static boolean onlyContainNum(String str) {
        // The empty string fails because + needs at least one character; only ASCII digits match.
        return str != null && NUM.matcher(str).matches();
    }

    public static boolean onlyContainNumOrLetter(String str) {
        return str != null && NUM_OR_LETTER.matcher(str).matches();
    }

    /**
     * Sum of the code points of the string.
     */
    public static int getUnicode(String str) {
        int sum = 0;
        if (str != null) {
            for (int i = 0; i < str.length(); i++) {
                // Adds each UTF-16 char value, e.g. "ab" gives 97 + 98 = 195.
                sum += str.charAt(i);
            }
        }
        return sum;
    }

    public static boolean isChineseCountryCode(String countryCode) {
        if (TextUtils.isEmpty(countryCode)) {
            return false;
        }
        String code = countryCode.trim();
        // After trimming, only "86", "+86" and "0086" match.
        return "86".equals(code) || "+86".equals(code) || "0086".equals(code);
    }

    public static boolean isChinesePhoneNumber(String countryCode, String number) {
        // After trimming, the number must be 1 followed by ten digits, e.g. "13812345678".
        return isChineseCountryCode(countryCode) && number != null && CN_MOBILE.matcher(number.trim()).matches();
    }
}
