package com.huawei.hwmconf.presentation.model;

/**
 * The callee of the current point-to-point call: name, number, optional third-party account, and
 * the account id and avatar path filled in once the contact is known.
 */
public class CallRecordModel {
    private String name;
    private String number;
    private String thirdAccountId;
    /**
     * Null until set once the contact is known. These two are the only fields that change after
     * construction.
     */
    private String calleeUuid;
    private String avatarPath;

    public CallRecordModel(String name, String number) {
        // The third-party account is left null.
        this(name, number, null);
    }

    public CallRecordModel(String name, String number, String thirdAccountId) {
        this.name = name;
        this.number = number;
        this.thirdAccountId = thirdAccountId;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getThirdAccountId() {
        return thirdAccountId;
    }

    public String getCalleeUuid() {
        return calleeUuid;
    }

    public void setCalleeUuid(String calleeUuid) {
        this.calleeUuid = calleeUuid;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }
}
