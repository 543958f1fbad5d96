/*
 * Holds camera-open and microphone-open flags as two ints, set together by the two-argument
 * constructor or one at a time by setters.
 */
package com.huawei.conflogic;

/**
 * 设备状态
 */
public class HwmDeviceState {
	private int isOpenCam;
	private int isOpenMic;
	
	public HwmDeviceState() {
		
	}
	public HwmDeviceState(int isOpenCam, int isOpenMic) {
		super();
		this.isOpenCam = isOpenCam;
		this.isOpenMic = isOpenMic;
	}
	
	/**
	 * Getter names begin with upper-case Get while the setters use lower-case set, so callers must
	 * use these exact names.
	 */
	public int GetIsOpenCam() {
		return isOpenCam;
	}
	public void setIsOpenCam(int isOpenCam) {
		this.isOpenCam = isOpenCam;
	}

	public int GetIsOpenMic() {
		return isOpenMic;
	}
	public void setIsOpenMic(int isOpenMic) {
		this.isOpenMic = isOpenMic;
	}
}
