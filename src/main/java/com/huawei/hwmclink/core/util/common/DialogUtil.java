/*
 * Declares an empty class with no fields or methods.
 */
package com.huawei.hwmclink.core.util.common;

public class DialogUtil {

}
