/*
 * Holds the target of a single call, given as account, callee UUID, nickname, number or
 * third-party account id, plus whether the call uses video. Each setter returns this same
 * instance, so one can be built in a single chained expression. Fields never set stay null.
 */
package com.huawei.cloudlink.openapi.api.param;

public class CallParam {
    private String account;
    private String calleeUuid;
    private String nickName;
    private String number;
    private String thirdAccountId;
    /**
     * Defaults to false, so the call is not a video call unless setVideo(true) is called.
     */
    private boolean isVideo;
    //getter
    public String getAccount() {
        return account;
    }
    public String getCalleeUuid() {
        return calleeUuid;
    }
    public String getNickName() {
        return nickName;
    }
    public String getNumber() {
        return number;
    }
    public String getThirdAccountId() {
        return thirdAccountId;
    }
    public boolean isVideo() {
        return isVideo;
    }
    //setter
    public CallParam setAccount(String account) {
        this.account = account;
        return this;
    }
    public CallParam setCalleeUuid(String calleeUuid) {
        this.calleeUuid = calleeUuid;
        return this;
    }
    public CallParam setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }
    public CallParam setNumber(String number) {
        this.number = number;
        return this;
    }
    public CallParam setThirdAccountId(String thirdAccountId) {
        this.thirdAccountId = thirdAccountId;
        return this;
    }
    public CallParam setVideo(boolean video) {
        isVideo = video;
        return this;
    }
}
