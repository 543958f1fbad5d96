/*
 * Gathers every value a conference modification needs: the target conference id, attendee list and
 * count, recording, language, length, type, media, platform, extra config, user type, multi-stream
 * mode, start time, encryption, password policy, time zone, subject, VMR data, size and call-in
 * restriction. Five inputs arrive as enums (language, conference type, mediax type, user type,
 * encryption) and are stored as int codes through getIndex(). So their getters return ints while
 * the matching setters take enum values; all other fields are kept exactly as given. The object is
 * built either with the full constructor or with the empty one followed by setters.
 */
package com.huawei.conflogic;

import java.util.List;

/**
 * 修改会议结构体
 *
 */
public class HwmModifyConfInfo {
	
	/**
	 * All ints start at zero and confid, attendee, exConfigInfo and the strings start as null.
	 * Zero is not one of the documented language codes (1 or 2), so set the language explicitly.
	 */
	public HwmModifyConfInfo() {}
	
	/**进行修改会议的的会议号码*/
    private String confid;
    /**数量*/
    private int numOfAttendee;
    /**参会的人员信息*/
    private List<HwmAttendeeInfo> attendee;
    /**表示是否录制双流。1-录制，0-不录制*/
    private int recordAuxStream;
    /**会议录制类型 0-不录制, 1-录制到本地, 2-录制到服务器, 3-录制到本地或服务器*/
    private int recordType;
    /**会议语言 1-中文, 2-英文 (目前只支持中文)*/
    private int language;
    /**会议时长，单位分钟*/
    private int confLen;
    /**会议类型 HWMCONF_CONF_TYPE_PUBLIC=0,会议类型公共 HWMCONF_CONF_TYPE_PRIVATE 会议类型私有*/
    private int confType;
    /**媒体类型 0:语音,1:视频(禁止码流转换，数据广播) 3：双流*/
    private int mediaType;
    /**vmr 环境会议类型 smc2.0平台的会议 = 1, mcu环境的会议 = 0 ,smc3.0平台的会议= 2 */
    private int mediaxConfType;
    /**会议附加信息*/
    private HwmExtraConfigInfo exConfigInfo;
    /**申请会议类型（普通或代表）:HWMCONF_CONF_USER_TYPE_ATTENDEE | HWMCONF_CONF_USER_TYPE_CHAIR*/
    private int userType;
    /**多流会议多流模式 0，一大多小模式 1五宫格模式 2四宫格模式*/
    private int multiStreamFlag;
    /**即时会议开会时间、预约会议:开始时间，用户自己按照"YYYY-MM-DD HH:MM"填写字符串*/
    private String startTime;
    /**会议加密类型：HWMCONF_ENCRYPT_MODE_LGC = 1, 轻量加密；HWMCONF_ENCRYPT_MODE_SALT = 2，SALT加密*/
    private int confEncryptMode;
    /**是否创建无与会者密码会议,1表示创建无与会者密码会议，0表示创建正常带有与会者密码会议。*/
    private int noPassword;
    /**会议时区。Asia/Shanghai->Europe/London*/
    private String timeZone;
    /**会议主题*/
    private String subject;
    /**vmr Id*/
    private String vmrId;
    /**是否是vmr,1:是0:不是*/
    private int vmrFlag;
    /**申请会议人数*/
    private int size;
    /**VMR预约会议 呼叫控制类型
    NORMAL = 0,NOCALL = 1,DISABLE = 2*/
    private int callInRestrictionType;

    /**
     * @param confid    进行修改会议的的会议号码
     * @param numOfAttendee         数量
     * @param attendee              参会的人员信息
     * @param recordAuxStream       表示是否录制双流。1-录制，0-不录制
     * @param recordType        会议录制类型 0-不录制, 1-录制到本地, 2-录制到服务器, 3-录制到本地或服务器
     * @param languageType          会议语言 1-中文, 2-英文 (目前只支持中文)
     * @param confLen      会议时长，单位分钟
     * @param confTypeValue    会议类型 HWMCONF_CONF_TYPE_PUBLIC=0,会议类型公共 HWMCONF_CONF_TYPE_PRIVATE 会议类型私有
     * @param mediaType             媒体类型 0:语音,1:视频(禁止码流转换，数据广播) 3：双流
     * @param mediaxConfTypeValue        vmr 环境会议类型 smc2.0平台的会议,值为1;mcu环境的会议,值为0 ,smc3.0平台的会议,值为2
     * @param exConfigInfo      会议附加信息
     * @param userTypeValue          申请会议类型（普通或代表）
     * @param multiStreamFlag   多流会议多流模式 0,一大多小模式 1五宫格模式 2四宫格模式,当multiStreamFlag大于0时表示创建多流会议
     * @param startTime            会议开始时间
     * @param confEncryptMode       会议加密类型HWMCONF_ENCRYPT_MODE_LGC = 1, 轻量加密。HWMCONF_ENCRYPT_MODE_SALT = 2，SALT加密
     * @param noPassword        是否创建无与会者密码会议,1表示创建无与会者密码会议，0表示创建正常带有与会者密码会议。
     * @param timeZone      时区
     * @param subject        会议主题
     * @param vmrFlag           是否是vmr,1:是0:不是
     * @param vmrId             vmrid
     * @param size              vmr预约时，总会议资源,vmr预约会议，表示会议总人数（预约2方会议，免费版有限制），即时会议0表示默认
     * @param callInRestrictionType VMR预约会议 呼叫控制类型
    NORMAL = 0,NOCALL = 1,DISABLE = 2
     */
    public HwmModifyConfInfo(String confid,
    		int numOfAttendee,
    		List<HwmAttendeeInfo> attendee,
    		int recordAuxStream,
            int recordType,
            HwmLanguageType languageType,
            int confLen,
            HwmConfType confTypeValue,
            int mediaType,
            HwmMediaxConfType mediaxConfTypeValue,
            HwmExtraConfigInfo exConfigInfo,
            HwmConfUserType userTypeValue,
            int multiStreamFlag,
            String startTime,
            HwmEncryptMode confEncryptMode,
            int noPassword,
            String timeZone,
            String subject,
            int vmrFlag,
            String vmrId,
            int size,
            int callInRestrictionType) {
    	// numOfAttendee is stored separately and is never derived from attendee.size(), so the two
    	// can disagree; callers must keep them consistent. The attendee list itself is held by
    	// reference.
    	this.confid = confid;
    	this.numOfAttendee = numOfAttendee;
    	this.attendee = attendee;
    	this.recordAuxStream = recordAuxStream;
    	this.recordType = recordType;
    	// Each enum argument goes through getIndex(), so a null languageType, confTypeValue,
    	// mediaxConfTypeValue, userTypeValue or confEncryptMode throws NullPointerException and no
    	// object is returned.
    	this.language = languageType.getIndex();
    	this.confLen = confLen;
    	this.confType = confTypeValue.getIndex();
    	this.mediaType = mediaType;
    	this.mediaxConfType = mediaxConfTypeValue.getIndex();
    	this.exConfigInfo = exConfigInfo;
    	this.userType = userTypeValue.getIndex();
    	this.multiStreamFlag = multiStreamFlag;
    	this.startTime = startTime;
    	// confEncryptMode is an enum on the way in but is stored as an int code, like the other
    	// enum inputs.
    	this.confEncryptMode = confEncryptMode.getIndex();
    	this.noPassword = noPassword;
    	this.timeZone = timeZone;
    	this.subject = subject;
    	this.vmrFlag = vmrFlag;
    	this.vmrId = vmrId;
    	this.size = size;
    	this.callInRestrictionType = callInRestrictionType;
    	     }
    public String getConfid() {
		return confid;
	}
	public void setConfid(String confid) {
		this.confid = confid;
	}
	public int getNumOfAttendee() {
		return numOfAttendee;
	}
	public void setNumOfAttendee(int numOfAttendee) {
		this.numOfAttendee = numOfAttendee;
	}
	/**
	 * Returns the held list itself, so a caller that adds or removes entries changes this object's
	 * attendees, and numOfAttendee does not follow.
	 */
	public List<HwmAttendeeInfo> getAttendee() {
		return attendee;
	}
	public void setAttendee(List<HwmAttendeeInfo> attendee) {
		this.attendee = attendee;
	}
	public int getRecordAuxStream() {
		return recordAuxStream;
	}
	public void setRecordAuxStream(int recordAuxStream) {
		this.recordAuxStream = recordAuxStream;
	}
	public int getRecordType() {
		return recordType;
	}
	public void setRecordType(int recordType) {
		this.recordType = recordType;
	}
	/**
	 * Returns the stored int code, not an enum.
	 */
	public int getLanguage() {
		return language;
	}
	
	/**
	 * Takes an enum although getLanguage returns an int, so copying between two instances with
	 * setLanguage(other.getLanguage()) does not compile; an enum value must be supplied. A null
	 * argument throws NullPointerException.
	 */
	public void setLanguage(HwmLanguageType languageType) {
		this.language = languageType.getIndex();
	}
	public int getConfLen() {
		return confLen;
	}
	public void setConfLen(int confLen) {
		this.confLen = confLen;
	}
	public int getConfType() {
		return confType;
	}
	/**
	 * The same int-out, enum-in split as the language accessors; a null argument throws.
	 */
	public void setConfType(HwmConfType confTypeValue) {
		this.confType = confTypeValue.getIndex();
	}
	public int getMediaType() {
		return mediaType;
	}
	public void setMediaType(int mediaType) {
		this.mediaType = mediaType;
	}
	public int getMediaxConfType() {
		return mediaxConfType;
	}
	/**
	 * The same enum-to-code conversion; a null mediaxConfTypeValue throws NullPointerException.
	 */
	public void setMediaxConfType(HwmMediaxConfType mediaxConfTypeValue) {
		this.mediaxConfType = mediaxConfTypeValue.getIndex();
	}
	public HwmExtraConfigInfo getExConfigInfo() {
		return exConfigInfo;
	}
	public void setExConfigInfo(HwmExtraConfigInfo exConfigInfo) {
		this.exConfigInfo = exConfigInfo;
	}
	public int getUserType() {
		return userType;
	}
	/**
	 * Stores the user type's code through getIndex(); a null argument throws.
	 */
	public void setUserType(HwmConfUserType userTypeValue) {
		this.userType = userTypeValue.getIndex();
	}
	public int getMultiStreamFlag() {
		return multiStreamFlag;
	}
	/**
	 * Stored as given; the constructor's javadoc says a value greater than 0 requests a
	 * multi-stream conference.
	 */
	public void setMultiStreamFlag(int multiStreamFlag) {
		this.multiStreamFlag = multiStreamFlag;
	}
	public String getStartTime() {
		return startTime;
	}
	/**
	 * No format check is made here, so a start time that does not follow "YYYY-MM-DD HH:MM" is
	 * passed on unchanged.
	 */
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public int getConfEncryptMode() {
		return confEncryptMode;
	}
	
	/**
	 * The parameter is named encryptMode, but the field is confEncryptMode; it is stored as the
	 * enum's int code.
	 */
	public void setConfEncryptMode(HwmEncryptMode encryptMode) {
		this.confEncryptMode = encryptMode.getIndex();
	}
	public int getNoPassword() {
		return noPassword;
	}
	public void setNoPassword(int noPassword) {
		this.noPassword = noPassword;
	}
	public String getTimeZone() {
		return timeZone;
	}
	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public int getVmrFlag() {
		return vmrFlag;
	}
	public void setVmrFlag(int vmrFlag) {
		this.vmrFlag = vmrFlag;
	}
	public String getVmrId() {
		return vmrId;
	}
	public void setVmrId(String vmrId) {
		this.vmrId = vmrId;
	}
	public int getSize() {
		return size;
	}
	/**
	 * Stored as given; the constructor's javadoc says 0 means the default size for an instant
	 * conference.
	 */
	public void setSize(int size) {
		this.size = size;
	}
	public int getCallInRestrictionType() {
		return callInRestrictionType;
	}
	public void setCallInRestrictionType(int callInRestrictionType) {
		this.callInRestrictionType = callInRestrictionType;
	}
}
