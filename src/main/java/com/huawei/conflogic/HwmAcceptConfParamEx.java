/*
 * Holds the values for joining a conference by its handle: the conference handle, an int flag for
 * video, and a device-state object. It only stores fields. The no-argument constructor leaves both
 * ints at 0 and deviceState null until the setters run.
 */
package com.huawei.conflogic;

/**
 * HwmAcceptConfParamEx入会信息
 */
public class HwmAcceptConfParamEx 
{
    /**
     * 会议句柄
     */
    private int confHandle;   

    /**
     * 是否开视频
     */
    private int joinVideo;

    /**
     * 设备状态
     */
    private HwmDeviceState deviceState;

    public HwmAcceptConfParamEx(){}
    
    public HwmAcceptConfParamEx(int confHandle, int joinVideo, HwmDeviceState deviceState)
	{
		super();
		this.confHandle = confHandle;
		this.joinVideo = joinVideo;
		this.deviceState = deviceState;
	}

	/**
	 * The getters in this class start with a capital G while the setters use lower case, so both
	 * spellings appear in calls.
	 */
	public int GetConfHandle() 
	{
		return confHandle;
	}

	public void setConfHandle(int confHandle) 
	{
		this.confHandle = confHandle;
	}

	public int GetJoinVideo()
	{
		return joinVideo;
	}

	public void setJoinVideo(int joinVideo) 
	{
		this.joinVideo = joinVideo;
	}

	public HwmDeviceState GetDeviceState() 
	{
		return deviceState;
	}

	public void setDeviceState(HwmDeviceState deviceState) 
	{
		this.deviceState = deviceState;
	}
}
