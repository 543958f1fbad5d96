/*
 * Carries what is needed to add an attendee to a conference by ID and password: a number type, an
 * organisation ID, the number itself, the conference ID and its password. The fields are numbered
 * one to five in their comments, and the full constructor takes them in that same order.
 */
package com.huawei.conflogic;

/**
 * HwmAddAttendeeWithPwdParam
 */
public class HwmAddAttendeeWithPwdParam {
    /**
     * 1.号码类型
     */
    private int numberType;
    
    /**
     * 2.组织id
     */
    private String orgId;
    
    /**
     * 3.号码
     */
    private String number;
    
    /**
     * 4.会议id
     */
    private String confId;
    
    /**
     * 5.会议密码
     */
    private String confPwd;

    public HwmAddAttendeeWithPwdParam() {
    }
    
    /**
     * Arguments are positional, and the last four are all Strings, so swapping orgId, number,
     * confId or confPwd still compiles.
     */
    public HwmAddAttendeeWithPwdParam(int numberType, String orgId,
			String number, String confId, String confPwd) {
		super();
		this.numberType = numberType;
		this.orgId = orgId;
		this.number = number;
		this.confId = confId;
		this.confPwd = confPwd;
	}

	public int getNumberType() {
		return numberType;
	}

	public void setNumberType(int numberType) {
		this.numberType = numberType;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getConfId() {
		return confId;
	}

	public void setConfId(String confId) {
		this.confId = confId;
	}

	public String getConfPwd() {
		return confPwd;
	}

	public void setConfPwd(String confPwd) {
		this.confPwd = confPwd;
	}

}
