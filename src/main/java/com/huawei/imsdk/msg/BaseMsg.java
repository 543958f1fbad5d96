package com.huawei.imsdk.msg;

/**
 * A message of the IM protocol; its command code is fixed by the subclass and not serialised.
 */
public class BaseMsg {
    /**
     * transient keeps the code out of the serialised fields; each subclass passes its own code to
     * the constructor.
     */
    private final transient int msgCode;

    protected BaseMsg(int msgCode) {
        this.msgCode = msgCode;
    }

    public int getMsgCode() {
        return msgCode;
    }
}
