/*
 * Holds the four integers of one video control request: a call index, an operation code, a module
 * code and a sync flag. Each field is a plain int with one getter and one setter, and no value is
 * checked, so callers must pass codes that the receiving side understands.
 */
package com.huawei.conflogic;

public class HwmVideoControlParam {
    // session index 
    private int callId;

    // HWDEC_CONTROL_OPERATION
    private int operation;

    // HWDEC_MODULE_TYPE
    private int module;

    /**
     * The sync flag is an int, not a boolean, and this class gives no meaning to any value it
     * holds.
     */
    private int isSync;

    // constructor
    public HwmVideoControlParam() {
    }

    public HwmVideoControlParam(int callId, int operation, int module, int isSync) {
        this.callId = callId;
        this.operation = operation;
        this.module = module;
        this.isSync = isSync;
    }

    public int getCallId() {
        return callId;
    }

    public void setCallId(int callId) {
        this.callId = callId;
    }

    public int getOperation() {
        return operation;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public int getModule() {
        return module;
    }

    public void setModule(int module) {
        this.module = module;
    }

    public int getIsSync() {
        return isSync;
    }

    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }
}
