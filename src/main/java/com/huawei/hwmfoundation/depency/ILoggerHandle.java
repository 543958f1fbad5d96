package com.huawei.hwmfoundation.depency;

/**
 * logger模块接口
 */
public interface ILoggerHandle {
    /**
     * 获取打日志的路径
     *
     * @return 打日志的路径
     */
    String getLogPath();
}
