/*
 * Declares an empty class with no fields or methods.
 */
package com.huawei.hwmbiz.login;

public class LoginObserver {
}
