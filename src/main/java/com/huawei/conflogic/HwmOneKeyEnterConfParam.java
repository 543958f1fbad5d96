/*
 * Bundles what one-step conference entry needs: a video flag, an advance settings object, the
 * password, the access number, the conference id and the server type. Every value is stored as
 * given with no validation. The settings object is kept by reference and the password as a plain
 * String.
 */
package com.huawei.conflogic;

public class HwmOneKeyEnterConfParam {

	/**
	 * confPwd, confAccessNum and confId are three adjacent Strings, so passing them in the wrong
	 * order compiles and silently mixes the password, access number and id.
	 */
	public HwmOneKeyEnterConfParam(int isVideoConf, HwmConfAdvanceSet advanceSet, String confPwd, String confAccessNum,
			String confId, int confServerType){
		this.isVideoConf = isVideoConf;
		this.advanceSet = advanceSet;
		this.confPwd = confPwd;
		this.confAccessNum = confAccessNum;
		this.confId = confId;
		this.confServerType = confServerType;
	}
	
	/**
	 * Strings and advanceSet start as null and the ints start at zero until the setters are
	 * called.
	 */
	public HwmOneKeyEnterConfParam(){}
	
	/**是否是视频会议，1：是，0：不是*/
	private int isVideoConf;
	/**进入会议的配置*/
	private HwmConfAdvanceSet advanceSet;
	/**会议密码*/
	private String confPwd;
	/**会议接入码*/
	private String confAccessNum;
	/**会议号码*/
	private String confId;
	/**会议类型*/
	private int confServerType;
	public int getIsVideoConf() {
		return isVideoConf;
	}
	public void setIsVideoConf(int isVideoConf) {
		this.isVideoConf = isVideoConf;
	}
	public HwmConfAdvanceSet getAdvanceSet() {
		return advanceSet;
	}
	public void setAdvanceSet(HwmConfAdvanceSet advanceSet) {
		this.advanceSet = advanceSet;
	}
	public String getConfPwd() {
		return confPwd;
	}
	public void setConfPwd(String confPwd) {
		this.confPwd = confPwd;
	}
	public String getConfAccessNum() {
		return confAccessNum;
	}
	public void setConfAccessNum(String confAccessNum) {
		this.confAccessNum = confAccessNum;
	}
	public String getConfId() {
		return confId;
	}
	public void setConfId(String confId) {
		this.confId = confId;
	}
	public int getConfServerType() {
		return confServerType;
	}
	public void setConfServerType(int confServerType) {
		this.confServerType = confServerType;
	}
	
	
}
