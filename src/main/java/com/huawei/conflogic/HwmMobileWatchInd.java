/*
 * Holds one conference-watch indication: the locally made request handle, the watched conference
 * number, a same-grade MCU flag and a nested HwmSvcWatchInd. Values are stored exactly as given,
 * and the nested object is kept by reference.
 */
package com.huawei.conflogic;

/**
 * 查看会议指示结构体
 *
 */
public class HwmMobileWatchInd {
    /**
     * 
     * @param handle        请求token号，由本地生成，响应中带回
     * @param confNum       查看的会议号
     * @param isSameGradeMcu               是否是同级MCU，1：是，0：不是
     * @param svcConfInfo                  会议基本信息
     */
    public HwmMobileWatchInd(int handle, int confNum,
    		int isSameGradeMcu, HwmSvcWatchInd svcConfInfo) {
        // The handle is stored without change so that a response carrying it can be matched back
        // to this request by comparing ints.
        this.handle = handle;
        this.confNum = confNum;
        this.isSameGradeMcu = isSameGradeMcu;
        this.svcConfInfo = svcConfInfo;
    }
    
    /**
     * Numbers start at zero and svcConfInfo starts as null here, so readers of getSvcConfInfo must
     * allow for null until the setter runs.
     */
    public HwmMobileWatchInd() {}
    
    /**请求token号，由本地生成，响应中带回*/
    private int handle;
    /**查看的会议号*/
    private int confNum;
    /**是否是同级MCU，1：是，0：不是*/
    private int isSameGradeMcu;
    /**会议基本信息*/
    private HwmSvcWatchInd svcConfInfo;
    
    public int getHandle() {
		return handle;
	}
	public void setHandle(int handle) {
		this.handle = handle;
	}
	public int getConfNum() {
		return confNum;
	}
	public void setConfNum(int confNum) {
		this.confNum = confNum;
	}
	public int getIsSameGradeMcu() {
		return isSameGradeMcu;
	}
	public void setIsSameGradeMcu(int isSameGradeMcu) {
		this.isSameGradeMcu = isSameGradeMcu;
	}
	public HwmSvcWatchInd getSvcConfInfo() {
		return svcConfInfo;
	}
	public void setSvcConfInfo(HwmSvcWatchInd svcConfInfo) {
		this.svcConfInfo = svcConfInfo;
	}
}
