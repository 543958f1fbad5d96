/*
 * Carries the answer to a request to switch a call to video: the call identifier, an accept flag,
 * and advanced settings. As the field comment states, isAccept is 1 to agree and 0 to refuse. The
 * class stores whatever int it is given without checking it.
 */
package com.huawei.conflogic;

/**
 * HwmAcceptTransferVideoParamEx
 */
public class HwmAcceptTransferVideoParamEx {
    
	/**
	 * 呼叫id
	 */
	private int callId;
	
	/**
	 * 是否同意,0不同意，1同意
	 */
	private int isAccept;

    /**
     * 高级属性
     */
    private HwmConfAdvanceSet advanceSet;

    public HwmAcceptTransferVideoParamEx() {
    }
    
    
    public HwmAcceptTransferVideoParamEx(int callId, int isAccept, HwmConfAdvanceSet advanceSet) {
		super();
		this.callId = callId;
		this.isAccept = isAccept;
		this.advanceSet = advanceSet;
	}


	public int getCallId() {
		return callId;
	}


	public void setCallId(int callId) {
		this.callId = callId;
	}


	public int getIsAccept() {
		return isAccept;
	}


	public void setIsAccept(int isAccept) {
		this.isAccept = isAccept;
	}


	public HwmConfAdvanceSet GetAdvanceSet() {
		return advanceSet;
	}

	public void setAdvanceSet(HwmConfAdvanceSet advanceSet) {
		this.advanceSet = advanceSet;
	}

}
