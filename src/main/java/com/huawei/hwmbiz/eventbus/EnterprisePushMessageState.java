/*
 * Carries a login-logic push message and whether the corp is registered, both fixed at
 * construction, plus two mutable fields that later code can fill: display text and a dialog-shown
 * flag.
 */
package com.huawei.hwmbiz.eventbus;

import loginlogic.LOGINLOGIC_E_PUSH_USER_MESSAGE;

public class EnterprisePushMessageState {
    private boolean isRegisterCorp;
    private boolean isDialogShow;
    private String messageStr;
    private LOGINLOGIC_E_PUSH_USER_MESSAGE message;

    public EnterprisePushMessageState(boolean isRegisterCorp, LOGINLOGIC_E_PUSH_USER_MESSAGE message) {
        this.message = message;
        this.isRegisterCorp = isRegisterCorp;
        // Starts with the dialog not shown and the text empty rather than null, so getMessageStr
        // returns non-null until setMessageStr is given null.
        this.isDialogShow = false;
        this.messageStr = "";
    }

    public LOGINLOGIC_E_PUSH_USER_MESSAGE getMessage() {
        return message;
    }

    public boolean isRegisterCorp() {
        return isRegisterCorp;
    }

    public String getMessageStr() {
        return messageStr;
    }

    public void setMessageStr(String messageStr) {
        this.messageStr = messageStr;
    }

    public boolean isDialogShow() {
        return isDialogShow;
    }

    public void setDialogShow(boolean dialogShow) {
        this.isDialogShow = dialogShow;
    }
}
