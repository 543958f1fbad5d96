package com.huawei.ecs.mtk.log;

/**
 * Log levels of the ECS log; "j" lines are written at info level with a J marker.
 */
public class LogUI
{
    private LogUI()
    {
    }

    public static void v(String msg)
    {
        LogUtil.write('V', msg);
    }

    public static void d(String msg)
    {
        LogUtil.write('D', msg);
    }

    public static void i(String msg)
    {
        LogUtil.write('I', msg);
    }

    /**
     * 'J' has no case in LogUtil.priority, so console output falls back to INFO; the file line
     * still shows J.
     */
    public static void j(String msg)
    {
        LogUtil.write('J', msg);
    }

    public static void w(String msg)
    {
        LogUtil.write('W', msg);
    }

    public static void e(String msg)
    {
        LogUtil.write('E', msg);
    }
}
