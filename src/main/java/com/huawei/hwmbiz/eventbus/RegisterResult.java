/*
 * Groups four result holders for the registration steps, each a static nested class whose fields
 * are set only by its constructor and read through getters.
 */
package com.huawei.hwmbiz.eventbus;

/**
 * Holder for the results of the registration flow.
 */
public class RegisterResult {
    /**
     * Result code and expire value of a verification-code request.
     */
    public static class RequestVerifyCodeResult {
        private long result;
        private long expire;

        public RequestVerifyCodeResult(long result, long expire) {
            this.result = result;
            this.expire = expire;
        }

        public long getResult() {
            return result;
        }

        public long getExpire() {
            return expire;
        }
    }

    /**
     * Result code and expire value of a slider check, plus the slider token it yields.
     */
    public static class CheckSliderResult {
        private long result;
        private long expire;
        private String sliderToken;

        public CheckSliderResult(long result, long expire, String sliderToken) {
            this.result = result;
            this.expire = expire;
            this.sliderToken = sliderToken;
        }

        public long getResult() {
            return result;
        }

        public long getExpire() {
            return expire;
        }

        public String getSliderToken() {
            return sliderToken;
        }
    }

    /**
     * Result code, return code and the pwdCipherForAC string of a pre-verify step.
     */
    public static class PreVerifyResult {
        private long result;
        private long returnCode;
        private String pwdCipherForAC;

        public PreVerifyResult(long result, long returnCode, String pwdCipherForAC) {
            this.result = result;
            this.returnCode = returnCode;
            this.pwdCipherForAC = pwdCipherForAC;
        }

        public long getResult() {
            return result;
        }

        public long getReturnCode() {
            return returnCode;
        }

        public String getPwdCipherForAC() {
            return pwdCipherForAC;
        }
    }

    /**
     * Result code of user registration together with a password string.
     */
    public static class UserRegisterResult {
        private long result;
        private String password;

        public UserRegisterResult(long result, String password) {
            this.result = result;
            this.password = password;
        }

        public long getResult() {
            return result;
        }

        public String getPassword() {
            return password;
        }
    }
}
