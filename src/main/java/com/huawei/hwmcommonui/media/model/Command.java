package com.huawei.hwmcommonui.media.model;

/**
 * 定义一个命令接口
 */
public interface Command<T> {

    /**
     * 执行命令
     * @param param
     */
    public void run(T param);
}
