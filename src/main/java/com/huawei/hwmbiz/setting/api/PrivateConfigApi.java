package com.huawei.hwmbiz.setting.api;

import io.reactivex.Observable;

import java.util.List;

import org.json.JSONArray;

/**
 * Reads and writes per-user settings asynchronously as Observables; listeners added here are told
 * when a config changes.
 */
public interface PrivateConfigApi {
    /**
     * 添加配置修改监听器
     *
     * @param listener 配置修改监听器
     */
    void addListener(ConfigListener listener);

    /**
     * 移除配置修改监听器
     *
     * @param listener 配置修改监听器
     */
    void removeListener(ConfigListener listener);

    /**
     * 获取是否允许打开麦克风
     *
     * @return 返回麦克风配置
     */
    @Deprecated
    Observable<Integer> getIsMicrophoneAllowed();

    /**
     * 是否允许打开摄像头
     *
     * @return 返回摄像头配置
     */
    @Deprecated
    Observable<Integer> getIsCameraAllowed();

    /**
     * 设置自动接听
     *
     * @param autoAccept true/false
     * @return 返回设置结果
     */
    Observable<Boolean> setAutoAccept(boolean autoAccept);

    /**
     * 查询是否自动接听
     *
     * @return true: 自动接听，false：不自动接听
     */
    Observable<Boolean> isAutoAccept();

    /**
     * 查询是否已经设置过自动启动
     *
     * @return true: 设置过自动启动，false: 没有设置过自动启动
     */
    Observable<Boolean> ifHasSetAutoStart();

    /**
     * 设置是否从开机启动
     *
     * @param autoStart true: 自动开机启动，false：不自动开机启动
     * @return 是否设置开机自动启动
     */
    Observable<Boolean> setAutoStart(boolean autoStart);

    /**
     * 查询是否显示自动启动的提示
     *
     * @return true: 显示自动启动的会议提示 false：不显示提示窗
     */
    Observable<Boolean> ifShowAutoStartTip();

    /**
     * 设置自动启动的跳过的次数
     *
     * @param times 允许跳过的次数
     * @return 是否设置跳过次数成功
     */
    Observable<Boolean> setAutoStartSkipTimes(int times);

    /**
     * 查询跳过的次数
     *
     * @return 跳过的次数
     */
    Observable<Integer> getAutoStartSkipTimes();

    /**
     * 设置来电响铃配置
     *
     * @param isCallCommingRing true: 来电响铃，false：来电不响铃
     * @return 设置是否成功
     */
    Observable<Boolean> setCallCommingRing(boolean isCallCommingRing);

    /**
     * 是否来电响铃
     *
     * @return true：来电响铃，false:来电不响铃
     */
    Observable<Boolean> isCallCommingRing();

    /**
     * 设置是否啸叫自动静音配置
     *
     * @param autoMute true：啸叫自动静音，false：啸叫不自动静音
     * @return 是否设置成功 true:成功，false：失败
     */
    Observable<Boolean> setHowlAutoMute(boolean autoMute);

    /**
     * 是否啸叫自动静音配置
     */
    Observable<Boolean> isHowlAutoMute();

    /**
     * 获取日历推送配置
     * true:打开，false:关闭
     *
     * @return Observable<Boolean>
     */
    Observable<Boolean> isEmailCalendar();

    /**
     * 推送/不推送邮件日历配置
     *
     * @param emailCalendar true:打开，false:关闭
     * @return Observable<Boolean>
     */
    Observable<Boolean> setEmailCalendar(boolean emailCalendar);

    /**
     * 获取短信通知配置
     * true:打开，false:关闭
     *
     * @return Observable<Boolean>
     */
    Observable<Boolean> isSMSNotify();

    /**
     * 短信通知开关设置
     *
     * @param sMSNotify true:打开，false:关闭
     * @return Observable<Boolean>
     */
    Observable<Boolean> setSMSNotify(boolean sMSNotify);

    /**
     * 获取邮件通知配置
     * true:打开，false:关闭
     *
     * @return Observable<Boolean>
     */
    Observable<Boolean> isMailNotify();

    /**
     * 邮件通知开关设置
     *
     * @param mailNotify true:打开，false:关闭
     * @return Observable<Boolean>
     */
    Observable<Boolean> setMailNotify(boolean mailNotify);

    /**
     * 获取能否打开美颜
     * true:可以美颜，false:不可以
     *
     * @return Observable<Boolean>
     */
    Observable<Boolean> isOpenBeauty();

    /**
     * 设置能否打开美颜
     *
     * @param openBeauty true:可以美颜，false:不可以
     * @return Observable<Boolean>
     */
    Observable<Boolean> setOpenBeauty(boolean openBeauty);

    /**
     * 获取能否接收新消息提示
     * true:接收提示，false:不接收
     *
     * @return Observable<Boolean>
     */
    Observable<Boolean> isReceiveNewMessageRemind();

    /**
     * 设置能否接收新消息提示
     *
     * @param remind true:接收提示，false:不接收
     * @return Observable<Boolean>
     */
    Observable<Boolean> setReceiveNewMessageRemind(boolean remind);

    /**
     * 获取能否打开摇一摇
     * true:可以打开，false:不可以
     *
     * @return Observable<Boolean>
     */
    Observable<Boolean> isOpenShock();

    /**
     * 设置能否打开摇一摇
     *
     * @param openShock true:可以打开，false:不可以
     * @return Observable<Boolean>
     */
    Observable<Boolean> setOpenShock(boolean openShock);

    /**
     * 打开会议回拨设置接口
     *
     * @param numArray 回拨号码列表
     * @return 是否设置成功
     */
    Observable<Boolean> setCallbackNumberList(List<String> numArray);

    /**
     * 获取回拨列表
     *
     * @return 返回回拨列表信息
     */
    Observable<List<String>> getCallbackNumberList();

    /**
     * 获取是否具有录音权限
     *
     * @return true：获取全部权限 false:获取部分权限
     */
    Observable<Boolean> hasRecordPermission();

    /**
     * 设置是否具有录音权限
     *
     * @param allowRecording 是否具有录音权限
     * @return 是否获取所有权限
     */
    Observable<Boolean> setRecordPermission(Boolean allowRecording);

    /**
     * 获取通讯录权限
     *
     * @return true: 具有通讯录权限
     */
    Observable<Boolean> hasSmsPermission();

    /**
     * 获取通讯录权限(同步方式)
     *
     * @return true: 具有通讯录权限
     */
    Boolean hasSmsPermissionSync();

    /**
     * 设置通讯录权限
     *
     * @param allowAccessContact 是否具有通讯录权限
     * @return 是否获取通讯录权限
     */
    Observable<Boolean> setSmsPermission(Boolean allowAccessContact);

    /**
     * 设置会控静音配置
     *
     * @param isTurnOn 麦克风是否打开
     * @return 设置结果
     */
    @Deprecated
    Observable<Boolean> setIsTurnOnMic(int isTurnOn);

    /**
     * 获取会控静音配置
     *
     * @return 麦克风配置
     */
    Observable<Integer> getIsTurnOnMic();

    /**
     * 设置摄像头配置
     *
     * @param isTurnOn 摄像头是否打开
     * @return 设置结果
     */
    @Deprecated
    Observable<Boolean> setIsTurnOnCamera(int isTurnOn);

    /**
     * 获取摄像头配置
     *
     * @return 摄像头配置
     */
    Observable<Integer> getIsTurnOnCamera();

    /**
     * 获取麦克风开关
     *
     * @return true:开 false：关
     */
    Observable<Boolean> getMicSwitch();

    /**
     * 获取摄像头开关
     *
     * @return true:开 false：关
     */
    Observable<Boolean> getCameraSwitch();

    /**
     * 设置vmr密码
     *
     * @param vmrPwd vmr密码
     * @return 设置是否成功
     */
    Observable<Boolean> setVmrPwd(String vmrPwd);

    /**
     * 获取VMR密码
     *
     * @return vmrPwd VMR密码
     */
    Observable<String> getVmrPwd();

    /**
     * 查询是否自动收集日志
     *
     * @return 是否自动收集日志
     */
    Observable<Boolean> isAutoCollectLog();

    /**
     * 查询是否能自动收集日志
     *
     * @return 是否能自动收集日志
     */
    Observable<Boolean> canAutoCollectLog();

    /**
     * 查询是否已经收集过日志
     *
     * @return 是否已经收集过日志
     */
    Observable<Boolean> hasServerCollectedLog();

    /**
     * 是否收集过日志
     *
     * @param hasCollected 是否收集过日志
     * @return 是否成功
     */
    Observable<Boolean> setHasServerCollectedLog(boolean hasCollected);

    /**
     * 批量设置配置
     *
     * @param array 参数数组
     * @return 设置结果
     */
    Observable<Boolean> setConfigArray(JSONArray array);

    /**
     * 删除配置
     *
     * @return 删除结果
     */
    Observable<Boolean> deletePrivateConfig();

    /**
     * 获取敏感词
     *
     * @return 敏感词区域
     */
    Observable<String> getSensitiveWordConfig();

    /**
     * 设置敏感词
     *
     * @param wordsList 敏感词区域字符串
     * @return 敏感词结果
     */
    Observable<Boolean> setSensitiveWordConfig(String wordsList);
}
