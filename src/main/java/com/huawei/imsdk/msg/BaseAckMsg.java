package com.huawei.imsdk.msg;

/**
 * A server answer: result 0 means success, otherwise resultDesc says why not.
 */
public class BaseAckMsg extends BaseMsg {
    public int result;

    /**
     * Starts as "" rather than null.
     */
    public String resultDesc = "";

    protected BaseAckMsg(int msgCode) {
        super(msgCode);
    }
}
