/*
 * Carries the same six entry values as HwmOneKeyEnterConfParam plus an inviteMode flag. It is a
 * separate class rather than a subclass, so code written for one type cannot accept the other. All
 * values are stored unchecked, and advanceSet is kept by reference.
 */
package com.huawei.conflogic;

public class HwmOneKeyEnterConfParamEx {

	/**
	 * inviteMode and confServerType are adjacent int arguments, so swapping them compiles silently
	 * and stores the invite mode as the server type.
	 */
	public HwmOneKeyEnterConfParamEx(int isVideoConf, HwmConfAdvanceSet advanceSet, String confPwd, String confAccessNum,
			String confId, int inviteMode, int confServerType){
		this.isVideoConf = isVideoConf;
		this.advanceSet = advanceSet;
		this.confPwd = confPwd;
		this.confAccessNum = confAccessNum;
		this.confId = confId;
		this.inviteMode = inviteMode;
		this.confServerType = confServerType;
	}
	
	/**
	 * Leaves inviteMode at 0, which the field comment gives as the default direct-connect mode.
	 * Strings and advanceSet stay null.
	 */
	public HwmOneKeyEnterConfParamEx(){}
	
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
	/**0：默认邀请人直连， 1：邀请人不直连*/
	private int inviteMode;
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
	public int getInviteMode() {
		return inviteMode;
	}
	public void setInviteMode(int inviteMode) {
		this.inviteMode = inviteMode;
	}
	public int getConfServerType() {
		return confServerType;
	}
	public void setConfServerType(int confServerType) {
		this.confServerType = confServerType;
	}	
	
}
