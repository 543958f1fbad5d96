/*
 * Declares a logging sink: each of its seven methods takes a tag and a content string and returns
 * nothing.
 */
package com.huawei.hwmfoundation.depency;

public interface IJavaLoggerHandler {
    void v(String tag, String content);

    void d(String tag, String content);

    void i(String tag, String content);

    void w(String tag, String content);

    void e(String tag, String content);

    void c(String tag, String content);

    void j(String tag, String content);
}
