/*
 * Maps each participant status to a fixed int code, from 0 for in-conference to 8 for call failed.
 * Constants are declared out of code order, so ordinal() does not equal getIndex(). toString
 * prints the code, and enumOf looks up a status by its code.
 */
package com.huawei.conflogic;

/**
 * 参会者状态
 */
public enum HwmParticipantStatus {
    /**未接听*/
    CONF_PARTICIPANT_STATUS_NO_ANSWER(6),
    /**正在进入会议*/
    CONF_PARTICIPANT_STATUS_JOINING(2),
    /**本端自动拒绝(自动拒绝为只有双方会议且呼入时的远端的状态)*/
    CONF_PARTICIPANT_STATUS_REJECT(7),
    /**会议挂断*/
    CONF_PARTICIPANT_STATUS_LEAVED(3),
    /**与会者已在会议中*/
    CONF_PARTICIPANT_STATUS_IN_CONF(0),
    /**呼叫中*/
    CONF_PARTICIPANT_STATUS_CALLING(1),
    /**- 呼叫失败*/
    CONF_PARTICIPANT_STATUS_CALL_FAILED(8),
    /**会议中不存在与会者*/
    CONF_PARTICIPANT_STATUS_NO_EXIST(4),
    /**- 忙线*/
    CONF_PARTICIPANT_STATUS_BUSY(5);
    
    private int index;
    /**
     * The code is fixed per constant and never changes after construction.
     */
    private HwmParticipantStatus(int value){
    	this.index = value;
    }
    
    public int getIndex() {
		return index;
	}
    
    @Override
    public String toString(){
    	// Returns the code as decimal text, so CONF_PARTICIPANT_STATUS_CALLING prints "1" in logs
    	// and string concatenation; name() still gives the constant's name.
    	return String.valueOf(this.index);
    }
    
    /**
     * Scans all nine constants in declaration order. Every code is distinct, so at most one
     * matches; for example, 5 returns CONF_PARTICIPANT_STATUS_BUSY.
     */
    public static HwmParticipantStatus enumOf(int value){
    	for(HwmParticipantStatus participantStatus: HwmParticipantStatus.values()){
    		if(participantStatus.index == value){
    			return participantStatus;
    		}
    	}
    	// An unknown code yields null rather than an exception, so callers must check the result
    	// before using it.
    	return null;
    }
    
}
