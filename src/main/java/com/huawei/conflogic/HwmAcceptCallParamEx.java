/*
 * Carries the inputs for accepting an incoming conference call: the call identifier, an int flag
 * for joining with video, and an advanced-settings object. It holds no logic. Values are set
 * through the constructor or the setters and are read back unchanged.
 */
package com.huawei.conflogic;

/**
 * HwmAcceptCallParamEx
 */
public class HwmAcceptCallParamEx {

    /**
     * 会议呼叫id
     */
    private int callId;
    
    /**
     * 接受呼叫加入会议时是否开视频
     */
    private int isVideo;
    
    /**
     * 高级设置
     */
    private HwmConfAdvanceSet advanceSet;

    public HwmAcceptCallParamEx() {}
    
    
    public HwmAcceptCallParamEx(int callId, int isVideo, HwmConfAdvanceSet advanceSet) {
		super();
		this.callId = callId;
		this.isVideo = isVideo;
		this.advanceSet = advanceSet;
	}


	public int getCallId() {
		return callId;
	}


	public void setCallId(int callId) {
		this.callId = callId;
	}


	public int getIsVideo() {
		return isVideo;
	}


	public void setIsVideo(int isVideo) {
		this.isVideo = isVideo;
	}


	/**
	 * Spelled with a capital G, unlike getCallId and getIsVideo, so callers must use this exact
	 * name.
	 */
	public HwmConfAdvanceSet GetAdvanceSet() 
    {
		return advanceSet;
    }
    
    public void setAdvanceSet(HwmConfAdvanceSet advanceSet) {
		this.advanceSet = advanceSet;
	}
    
}
