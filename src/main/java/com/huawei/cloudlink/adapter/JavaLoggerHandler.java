/*
 * Logger adapter that sets up file logging to meeting.log under the given path when it is
 * constructed. Each level is forwarded to the matching LogUI method, with the tag added in
 * brackets in front of the message when the tag is not empty.
 */
package com.huawei.cloudlink.adapter;

import android.text.TextUtils;

import com.huawei.ecs.mtk.log.LogUI;
import com.huawei.ecs.mtk.log.LogUtil;
import com.huawei.hwmfoundation.depency.IJavaLoggerHandler;

public class JavaLoggerHandler implements IJavaLoggerHandler {

    public JavaLoggerHandler(String logPath) {
        // The size argument 1024 * 1024 * 10 evaluates to 10,485,760.
        LogUtil.initECSLog(false, logPath, "meeting.log", 1024 * 1024 * 10);
    }

    @Override
    public void v(String logTag, String logMsg) {
        // For tag Conf and message start, the logged line is [Conf]start; a null or empty tag
        // leaves the message unchanged.
        LogUI.v(TextUtils.isEmpty(logTag) ? logMsg : "[" + logTag + "]" + logMsg);
    }

    @Override
    public void i(String logTag, String logMsg) {
        LogUI.i(TextUtils.isEmpty(logTag) ? logMsg : "[" + logTag + "]" + logMsg);
    }

    @Override
    public void j(String logTag, String logMsg) {
        LogUI.j(TextUtils.isEmpty(logTag) ? logMsg : "[" + logTag + "]" + logMsg);
    }

    @Override
    public void d(String logTag, String logMsg) {
        LogUI.d(TextUtils.isEmpty(logTag) ? logMsg : "[" + logTag + "]" + logMsg);
    }

    @Override
    public void w(String logTag, String logMsg) {
        LogUI.w(TextUtils.isEmpty(logTag) ? logMsg : "[" + logTag + "]" + logMsg);
    }

    @Override
    public void e(String logTag, String logMsg) {
        LogUI.e(TextUtils.isEmpty(logTag) ? logMsg : "[" + logTag + "]" + logMsg);
    }

    @Override
    public void c(String logTag, String logMsg) {
        // User clicks have no level of their own: they are written at info level with a
        // [UserClick] marker after any tag, for example [Conf][UserClick]ok.
        String log = TextUtils.isEmpty(logTag) ? "[UserClick]" + logMsg : "[" + logTag + "][UserClick]" + logMsg;
        LogUI.i(log);
    }
}
