/*
 * Describes one conference participant: identity (org, account, participant id, number, name, user
 * id, third-party account), flags such as self, broadcast, mute, hand state and share, device and
 * media type, and interpreter language and channel settings. Three inputs, status, role and camera
 * state, arrive as enums and are stored as int codes through getIndex(). Their getters therefore
 * return ints, while setState, setRole and setCameraState require enums. Every other field is
 * copied as given with no check, through either the 28-argument constructor or the empty
 * constructor followed by setters.
 */
package com.huawei.conflogic;

/**
 * 会议的参会者基本信息
 *
 */
public class HwmParticipantInfo {

    /**
     * Leaves all ints at zero and all strings as null. State 0 is the code of
     * CONF_PARTICIPANT_STATUS_IN_CONF, so a participant whose state was never set reads as already
     * in the conference.
     */
    public HwmParticipantInfo() {}
    
    public HwmParticipantInfo(String orgId,
                                    String accountId,
                                    int isSelf,
                                    String participantId,
                                    int isBroadcast,
                                    int m,
                                    String number,
                                    int handState,
                                    HwmParticipantStatus status,
                                    HwmConfRole roleValue,
                                    int t,
                                    int isDeaf,
                                    int mediaType,
                                    int isAnonymous,
                                    int isMute,
                                    String name,
                                    int userId,
                                    int clientDeviceType,
                                    HwmParticipantCameraState cameraStateType,
                                    int share,
                                    String thirdAccount,
                                    int isInterpreter,
                                    int hasConfirm,
                                    int interpreterState,
                                    int firstLanguage,
                                    int secondLanguage,
                                    int listenChannel,
                                    int speakChannel
                                   ){
    	// The constructor's argument order does not follow the field order, and it has long runs
    	// of adjacent ints, such as isDeaf, mediaType, isAnonymous, isMute. Misordered arguments
    	// compile and land in the wrong fields.
    	this.orgId = orgId;
    	this.accountId = accountId;
    	this.isSelf = isSelf;
    	this.participantId = participantId;
    	this.isBroadcast = isBroadcast;
    	this.m = m;
    	this.number = number;
    	this.handState = handState;
    	// Stores the enum's code: CONF_PARTICIPANT_STATUS_BUSY gives 5. A null status, roleValue
    	// or cameraStateType throws NullPointerException and no object is returned.
    	this.state = status.getIndex();
    	this.role = roleValue.getIndex();
    	this.t = t;
    	this.isDeaf = isDeaf;
    	this.mediaType = mediaType;
    	this.isAnonymous = isAnonymous;
    	this.isMute = isMute;
    	this.name = name;
    	this.userId = userId;
    	this.clientDeviceType = clientDeviceType;
    	this.cameraState = cameraStateType.getIndex();
    	this.share = share;
    	this.thirdAccount = thirdAccount;
    	this.isInterpreter = isInterpreter;
    	this.hasConfirm = hasConfirm;
    	this.interpreterState = interpreterState;
    	this.firstLanguage = firstLanguage;
    	this.secondLanguage = secondLanguage;
    	this.listenChannel = listenChannel;
    	this.speakChannel = speakChannel;
    }
    /**是否是自己，1：是 0 :否*/
    private int isSelf;
    /**与会者id*/
    private String participantId;
    /**是否正在广播，1：是 0 :否*/
    private int isBroadcast;

    private int m;
    /**参会者号码*/
    private String number;
    /**举手状态，0：未举手 1：已举手*/
    private int handState;
    /**参会者状态，HWMCONF_PARTMTY_STATUS*/
    private int state;
    /**参会者角色，0：普通会议  1：主席特权  2：发言人特权*/
    private int role;

    private int t;

    private int isDeaf;
    /**
     *终端：0为语音. 1为视频 3为双流
     * 当其参会状态变迁到“正常状态”时，开放该字段"
     * */
    private int mediaType;

    private int isAnonymous;

    private int isMute;
    private String name;
    private int userId;
    private int clientDeviceType;
    private String orgId;
    private String accountId;
    private int cameraState;
    private int share;
    private String thirdAccount;
    private int interpreterState;
    private int isInterpreter;
    private int hasConfirm;
    private int firstLanguage;
    private int secondLanguage;
    private int listenChannel;
    private int speakChannel;

    /**
     * The 0/1 flags such as isSelf are plain ints, so any other int is also kept unchanged.
     */
    public int getIsSelf() {
		return isSelf;
	}

	public void setIsSelf(int isSelf) {
		this.isSelf = isSelf;
	}

	public String getParticipantId() {
		return participantId;
	}

	public void setParticipantId(String participantId) {
		this.participantId = participantId;
	}

	public int getIsBroadcast() {
		return isBroadcast;
	}

	public void setIsBroadcast(int isBroadcast) {
		this.isBroadcast = isBroadcast;
	}

	public int getM() {
		return m;
	}

	public void setM(int m) {
		this.m = m;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public int getHandState() {
		return handState;
	}

	public void setHandState(int handState) {
		this.handState = handState;
	}

	/**
	 * Returns the raw code. HwmParticipantStatus.enumOf(getState()) turns it back into the enum
	 * and returns null for a code with no constant, such as 9.
	 */
	public int getState() {
		return state;
	}

	/**
	 * Takes the enum even though getState returns an int; a null argument throws
	 * NullPointerException.
	 */
	public void setState(HwmParticipantStatus status) {
		this.state = status.getIndex();
	}

	public int getRole() {
		return role;
	}

	/**
	 * The same pattern applies here: the role is stored as role.getIndex(), and a null argument
	 * throws.
	 */
	public void setRole(HwmConfRole role) {
		this.role = role.getIndex();
	}

	public int getT() {
		return t;
	}

	public void setT(int t) {
		this.t = t;
	}

	public int getIsDeaf() {
		return isDeaf;
	}

	public void setIsDeaf(int isDeaf) {
		this.isDeaf = isDeaf;
	}

	public int getMediaType() {
		return mediaType;
	}

	public void setMediaType(int mediaType) {
		this.mediaType = mediaType;
	}

	public int getIsAnonymous() {
		return isAnonymous;
	}

	public void setIsAnonymous(int isAnonymous) {
		this.isAnonymous = isAnonymous;
	}

	public int getIsMute() {
		return isMute;
	}

	public void setIsMute(int isMute) {
		this.isMute = isMute;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getUserId() {
		return userId;
	}

	/**
	 * userId is an int, while participantId and accountId are Strings; they are separate
	 * identifiers and none is derived from another.
	 */
	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getClientDeviceType() {
		return clientDeviceType;
	}

	public void setClientDeviceType(int clientDeviceType) {
		this.clientDeviceType = clientDeviceType;
	}

	public int getCameraState() {
		return cameraState;
	}

	/**
	 * The camera state is stored as its enum code; a null cameraStateType throws
	 * NullPointerException.
	 */
	public void setCameraState(HwmParticipantCameraState cameraStateType) {
		this.cameraState = cameraStateType.getIndex();
	}

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public int getShare() {
        return share;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public String getThirdAccount() {
        return thirdAccount;
    }

    public void setThirdAccount(String thirdAccount) {
        this.thirdAccount = thirdAccount;
    }

	public int getInterpreterState() {
		return interpreterState;
	}

	public void setInterpreterState(int interpreterState) {
		this.interpreterState = interpreterState;
	}

	public int getIsInterpreter() {
		return isInterpreter;
	}

	public void setIsInterpreter(int isInterpreter) {
		this.isInterpreter = isInterpreter;
	}

	public int getHasConfirm() {
		return hasConfirm;
	}

	public void setHasConfirm(int hasConfirm) {
		this.hasConfirm = hasConfirm;
	}

	public int getFirstLanguage() {
		return firstLanguage;
	}

	public void setFirstLanguage(int firstLanguage) {
		this.firstLanguage = firstLanguage;
	}

	public int getSecondLanguage() {
		return secondLanguage;
	}

	public void setSecondLanguage(int secondLanguage) {
		this.secondLanguage = secondLanguage;
	}

	public int getListenChannel() {
		return listenChannel;
	}

	public void setListenChannel(int listenChannel) {
		this.listenChannel = listenChannel;
	}

	public int getSpeakChannel() {
		return speakChannel;
	}

	public void setSpeakChannel(int speakChannel) {
		this.speakChannel = speakChannel;
	}


}
