package com.huawei.rtc;

import android.content.Context;
import android.view.SurfaceView;

import com.huawei.rtc.internal.HRTCEngineImpl;
import com.huawei.rtc.models.HRTCConnectInfo;
import com.huawei.rtc.models.HRTCLogInfo;
import com.huawei.rtc.models.HRTCUserInfo;
import com.huawei.rtc.models.HRTCVideoEncParam;
import com.huawei.rtc.models.HRTCVideoFrame;
import com.huawei.rtc.utils.HRTCEnums;
import com.huawei.videoengine.ViERenderer;

import java.util.List;

/**
 * Public facade of the engine; the only concrete engine is the single HRTCEngineImpl kept in
 * mEngineInstance, created and released by the synchronized static create and destroy.
 */
public abstract class HRTCEngine {
    /**
     * Shared process-wide instance; null before the first successful create and again after
     * destroy. Read and written only under the class lock.
     */
    private static HRTCEngineImpl mEngineInstance = null;

    /**
     * 开启或关闭SDK日志功能
     *
     * @param enable 是否开启日志功能
     * @param info   日志信息
     * @return 0: 操作成功, 负数: 操作失败
     */
    public static int setLogParam(boolean enable, HRTCLogInfo info) {
        // Static and independent of any engine instance, so it can be called before create to
        // configure logging for the whole session.
        return HRTCEngineImpl.setLogParam(enable, info);
    }

    /**
     * 创建HRTC 引擎
     *
     * @param context      应用程序上下文
     * @param appId        APP ID
     * @param userId       用户ID
     * @param eventHandler 引擎事件回调句柄
     * @return 如果成功，返回HRTCEngine 实例，context为null时返回null <br>
     */
    public static synchronized HRTCEngine create(Context context,
                                                 String appId,
                                                 String userId,
                                                 IHRTCEngineEventHandler eventHandler) {
        // A null context yields null rather than an exception; callers must check the result
        // before use.
        if (context == null) {
            return null;
        }

        // Native libraries are loaded before the first constructor call, so the implementation can
        // rely on them being present. It runs on every create, not only the first.
        HRTCEngineImpl.loadLibs();

        // Singleton rule: only the first create uses appId and userId. Later calls return the same
        // instance and ignore those arguments.
        if (mEngineInstance == null) {
            mEngineInstance = new HRTCEngineImpl(context, appId, userId, eventHandler);
        } else {
            // On reuse only the event handler is replaced, so the previous handler stops being the
            // registered one for this engine.
            mEngineInstance.setEventHandler(eventHandler);
        }

        // Repeated create calls without destroy return the same object, so holders of an older
        // reference share its state.
        return mEngineInstance;
    }

    /**
     * 销毁HRTCEngine
     */
    public static synchronized void destroy() {
        // Calling destroy when nothing was created, or calling it twice, does nothing.
        if (mEngineInstance != null) {
            // The native teardown runs before the reference is cleared, so a create on another
            // thread waits for it and then builds a fresh instance.
            mEngineInstance.doDestroy();
            mEngineInstance = null;
        }
    }

    /**
     * 创建视频画面的显示窗口
     *
     * @param context 应用程序上下文
     * @return 返回视频显示的SurfaceView 对象
     */
    public static SurfaceView createRenderer(Context context) {
        // Static and needs no engine, so views can be built before create. The SurfaceView
        // returned here is the renderView expected by startRemoteStreamView,
        // startRemoteSubStreamView and setupLocalView.
        return ViERenderer.createRenderer(context, true);
    }

    /**
     * 终端进入房间。
     *
     * @param userInfo   用户相关信息
     * @param token      鉴权签名
     * @param mediaTypes 用户媒体类型
     * @return 0: 操作成功, 负数: 操作失败
     */
    public abstract int joinRoom(
            HRTCUserInfo userInfo, String token, HRTCEnums.HRTCMediaType mediaTypes);

    /**
     * 离开房间
     *
     * @return 0: 操作成功, 负数: 操作失败
     */
    public abstract int leaveRoom();

    /**
     * 配置用户角色
     *
     * @param role 用户角色
     * @return 0: 操作成功, 负数: 操作失败
     */
    public abstract int setUserRole(HRTCUserInfo.HRTCRoleType role);

    /**
     * 配置其他终端的用户角色
     *
     * @param userId 用户ID
     * @param role   用户角色
     * @return 0: 操作成功, 负数: 操作失败
     */
    public abstract int setUserRole(String userId, HRTCUserInfo.HRTCRoleType role);

    /**
     * 本地画面预览
     *
     * @return 0: 操作成功, 负数: 操作失败
     */
    public abstract int startPreview();

    /**
     * 停止本地画面预览
     *
     * @return 0: 操作成功, 负数: 操作失败
     */
    public abstract int stopPreview();

    /**
     * 设置是否发送本地音频码流
     *
     * @param enable false 发送音频码流; true 中断发送音频码流
     * @return 0: 操作成功, 负数: 操作失败
     */
    public abstract int muteLocalAudio(boolean enable);

    /**
     * 设置是否发送本地视频码流
     *
     * @param enable false 发送视频码流; true 中断发送视频码流
     * @return 0: 操作成功, 负数: 操作失败
     */
    public abstract int muteLocalVideo(boolean enable);

    /**
     * 开启/关闭本地视频
     *
     * @param enable true:开启 false:关闭
     * @return 0: 操作成功, 负数: 操作失败
     */
    public abstract int enableLocalVideo(boolean enable);

    /**
     * 屏蔽/取消屏蔽指定远端主流视频流
     *
     * @param userId 远端uid
     * @param mute   true:屏蔽 false:取消屏蔽
     * @return 0: 操作成功, 负数: 操作失败
     */
    public abstract int muteRemoteVideo(String userId, boolean mute);

    /**
     * 消音/取消消音指定远端主流音频流
     *
     * @param userId 远端uid
     * @param mute   true:静音 false:取消静音
     * @return 0: 操作成功, 负数: 操作失败
     */
    public abstract int muteRemoteAudio(String userId, boolean mute);

    /**
     * 消音/取消消音全部远端音频流
     *
     * @param mute true:静音 false:取消静音
     * @return 0: 操作成功, 负数: 操作失败
     */
    public abstract int muteAllRemoteAudio(boolean mute);

    /**
     * 默认接收音视频流
     *
     * @param auto true:默认接收 false:取消默认接收
     * @return 0: 操作成功, 负数: 操作失败
     */
    public abstract int setDefaultStreamRecvMode(boolean auto);

    /**
     * 切换前置/后置摄像头
     *
     * @return 0: 操作成功, 负数: 操作失败
     */
    public abstract int switchCamera();

    /**
     * 调节本地音频采集的全局性音量
     *
     * @param volume 音量
     * @return 0: 操作成功, 负数: 操作失败
     */
    public abstract int adjustRecordingVolume(int volume);

    /**
     * 调节远程音频播放的全局性音量
     *
     * @param volume 音量
     * @return 0: 操作成功, 负数: 操作失败
     */
    public abstract int adjustPlaybackVolume(int volume);

    /**
     * 设置视频布局方向
     *
     * @param direct 布局方向
     */
    public abstract void setLayoutDirect(int direct);

    /**
     * 设置是否开启音量回调
     *
     * @param interval 音量回调间隔, 单位：毫秒
     * @return 0: 操作成功, 负数: 操作失败
     */
    public abstract int enableUserVolumeNotify(int interval);

    /**
     * 选择语音路由
     *
     * @param model 语音路由
     * @return 0: 操作成功, 负数: 操作失败
     */
    public abstract int setSpeakerModel(HRTCEnums.HRTCSpeakerModel model);

    /**
     * 播放指定音频文件, 可以对音频文件循环播放。当应用想要在RTC房间中播放指定的音频
     * 文件（如背景音乐、通知提示音等）时，可以调用这个方法。
     *
     * @param file 音频文件的绝对路径
     * @param loop 播放的循环次数
     * @param send 发送给远端的控制
     * @param playback 本地播放的控制
     * @return 0: 操作成功, 负数: 操作失败
     */
    public abstract int startAudioFile(
            String file, int loop, int send, int playback);

    /**
     * 暂停播放音频文件。
     *
     * @return 0: 操作成功, 负数: 操作失败
     */
    public abstract int pauseAudioFile();

    /**
     * 恢复播放音频文件。
     *
     * @return 0: 操作成功, 负数: 操作失败
     */
    public abstract int resumeAudioFile();

    /**
     * 停止播放音频文件。
     * 当想要终止音频文件播放时，调用此接口。
     *
     * @return 0: 操作成功, 负数: 操作失败
     */
    public abstract int stopAudioFile();

    /**
     * 本地视频画面镜像翻转
     *
     * @param mirrorType 图像镜像类型
     * @return 0: 操作成功, 负数: 操作失败
     */
    public abstract int setLocalViewMirror(HRTCEnums.HRTCVideoMirrorType mirrorType);

    /**
     * 本地编码视频镜像翻转
     *
     * @param mirrorType 图像镜像类型
     * @return 0: 操作成功, 负数: 操作失败
     */
    public abstract int setVideoEncoderMirror(HRTCEnums.HRTCVideoMirrorType mirrorType);

    /**
     * 设置音频传输的数量
     * 即传输n个有音频数据的近期说话者的音频信息
     *
     * @param recvNum 近期说话者音频数目
     * @return 0: 操作成功, 负数: 操作失败
     */
    public abstract int setRemoteAudioTopNVoice(int recvNum);

    /**
     * 日志上传
     *
     * @return 0: 操作成功, 负数: 操作失败
     */
    public abstract int logUpload();

    /**
     * 选择视频帧输出
     * 将远端视频帧按照指定的userId发送到本地
     *
     * @param userId 用户ID
     * @return 0: 操作成功, 负数: 操作失败
     */
    public abstract int selectVideoFrameOutput(String userId);

    /**
     * 取消选择视频帧输出
     *
     * @param userId 用户ID
     * @return 0: 操作成功, 负数: 操作失败
     */
    public abstract int unSelectVideoFrameOutput(String userId);

    /**
     * 开启外部音频输出帧
     *
     * @param enable   true: 开启; false: 停止
     * @param playback 一路是耳返，一路是输入到内部混音。此参数为true是标识输入到内部
     *                 混音
     * @return 0: 操作成功, 负数: 操作失败
     */
    public abstract int setExternalAudioFrameOutputEnable(boolean enable, boolean playback);

    /**
     * 开启外部视频输出帧
     *
     * @param enable   true: 开启; false: 停止
     * @param playback 输出控制标识
     * @return 0: 操作成功, 负数: 操作失败
     */
    public abstract int setExternalVideoFrameOutputEnable(boolean enable, boolean playback);

    /**
     * 设置数据流输出控制
     *
     * @param enable   true: 开启; false: 停止
     * @param playback 输出控制标识
     * @return 0: 操作成功, 负数: 操作失败
     */
    public abstract int setExternalDataFrameOutputEnable(boolean enable, boolean playback);

    /**
     * 推送音频帧，完成对音频帧的编码和传输。
     *
     * @param audioFrame 音频帧
     * @return 0: 操作成功, 负数: 操作失败
     */
    public abstract int pushExternalAudioFrame(byte[] audioFrame);

    /**
     * 推送视频帧，完成视频帧编码和传输。
     *
     * @param videoFrame 视频帧
     * @return 0: 操作成功, 负数: 操作失败
     */
    public abstract int pushExternalVideoFrame(HRTCVideoFrame videoFrame);

    /**
     * 设置配置视频编码参数
     *
     * @param streamId  视频流ID
     * @param videoInfo 视频信息，通常配置宽高、码率和帧率
     * @return 0: 操作成功, 负数: 操作失败
     */
    public abstract int setVideoEncParam(int streamId, List<HRTCVideoEncParam> videoInfo);

    /**
     * 开启私有声音采集
     *
     * @param enable     true: 开启; false: 停止
     * @param sampleRate 采样率
     * @param channel    声道数
     * @return 0: 操作成功, 负数: 操作失败
     */
    public abstract int setExternalAudioCapture(boolean enable, int sampleRate, int channel);

    /**
     * 开启私有视频源模式
     *
     * @param enable true: 开启; false: 停止
     * @return 0: 操作成功, 负数: 操作失败
     */
    public abstract int setExternalVideoCapture(boolean enable);

    /**
     * 连接到其他房间
     * 应用层发起连接请求，结果在回调onConnectOtherRoom 上返回
     * 与之会对应使用disconnectOtherRoom 主动退出
     *
     * @param info P2P 连麦的房间和用户信息
     * @return 0: 操作成功, 负数: 操作失败
     */
    public abstract int connectOtherRoom(HRTCConnectInfo info);

    /**
     * 退出其他房间
     *
     * @param info P2P 连麦的房间和用户信息
     * @return 0: 操作成功, 负数: 操作失败
     */
    public abstract int disconnectOtherRoom(HRTCConnectInfo info);

    /**
     * 更新签名
     *
     * @param token 新的入会Token
     * @param timeStamp 签名过期的时间戳
     * @return 0: 操作成功, 负数: 操作失败
     */
    public abstract int renewSignature(String token, long timeStamp);

    /**
     * 选择订阅流
     * @param userId 用户ID
     * @param renderView SurfaceView, 渲染窗口，由ViERenderer创建
     * @param type 订阅流类型
     * @return 0: 操作成功, 负数: 操作失败
     */
    public abstract int startRemoteStreamView(
            String userId, SurfaceView renderView, HRTCEnums.HRTCStreamType type);

    /**
     * 取消订阅流
     * @param userId 用户ID
     * @return 0: 操作成功, 负数: 操作失败
     */
    public abstract int stopRemoteStreamView(String userId);

    /**
     * 选择订阅流
     * @param userId 用户ID
     * @param renderView SurfaceView, 渲染窗口，由ViERenderer创建
     * @param type 订阅流类型
     * @param enableAudio 是否订阅远端音频
     * @return 0: 操作成功, 负数: 操作失败
     */
    public abstract int startRemoteStreamView(
            String userId, SurfaceView renderView, HRTCEnums.HRTCStreamType type, boolean enableAudio);

    /**
     * 选择订阅辅流
     *
     * @param userId 用户ID
     * @param renderView SurfaceView, 渲染窗口，由ViERenderer创建
     * @return 0: 操作成功, 负数: 操作失败
     */
    public abstract int startRemoteSubStreamView(String userId, SurfaceView renderView);

    /**
     * 取消订阅辅流
     *
     * @param userId 用户ID
     * @return 0: 操作成功, 负数: 操作失败
     */
    public abstract int stopRemoteSubStreamView(String userId);

    /**
     * 设置远端主流显示窗口的显示模式
     * @param userId 用户ID
     * @param displayMode 参见HRTCVideoDisplayMode定义
     * @return 0: 操作成功, 负数: 操作失败
     */
    public abstract int setRemoteViewDisplayMode(
            String userId, HRTCEnums.HRTCVideoDisplayMode displayMode);

    /**
     * 设置远端辅流显示窗口的显示模式
     *
     * @param userId 用户ID
     * @param displayMode 参见HRTCVideoDisplayMode定义
     * @return 0: 操作成功, 负数: 操作失败
     */
    public abstract int setRemoteSubStreamViewDisplayMode(
            String userId, HRTCEnums.HRTCVideoDisplayMode displayMode);

    /**
     * 设置本地画面的渲染模式
     *
     * @param renderView SurfaceView, 渲染窗口，由ViERenderer创建
     * @param displayMode 参见HRTCVideoDisplayMode定义
     * @return 0: 操作成功, 负数: 操作失败
     */
    public abstract int setupLocalView(
            SurfaceView renderView, HRTCEnums.HRTCVideoDisplayMode displayMode);

    /**
     * 设置远端辅流画面旋转角度
     *
     * @param userId 用户ID
     * @param rotation 参见HRTCRotationType定义
     * @return 0: 操作成功, 负数: 操作失败
     */
    public abstract int setRemoteSubStreamViewRotation(
            String userId, HRTCEnums.HRTCRotationType rotation);
}
