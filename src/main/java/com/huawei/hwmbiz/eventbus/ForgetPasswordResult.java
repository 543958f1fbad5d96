/*
 * Groups the result types of a forgotten-password flow: requesting a verify code, checking it and
 * resetting the password, plus a callback type with a failure method. Each result carries a long
 * result code; the request and check steps also carry an expire value, and the check step returns
 * a token.
 */
package com.huawei.hwmbiz.eventbus;

import com.huawei.hwmfoundation.callback.HwmCallback;

public class ForgetPasswordResult {
    public static class RequestVerifyCodeResult {
        private long result;
        private long expire;
        private String bindEmail;
        private String bindPhone;

        /**
         * Leaves result and expire at 0 and both bindings null until the setters fill them, so
         * callers can build the object field by field.
         */
        public RequestVerifyCodeResult() {
        }

        public RequestVerifyCodeResult(long result, long expire, String bindEmail, String bindPhone) {
            this.result = result;
            this.expire = expire;
            this.bindEmail = bindEmail;
            this.bindPhone = bindPhone;
        }

        public long getResult() {
            return result;
        }

        public long getExpire() {
            return expire;
        }

        public String getBindEmail() {
            return bindEmail;
        }

        public String getBindPhone() {
            return bindPhone;
        }

        public void setResult(long result) {
            this.result = result;
        }

        public void setExpire(long expire) {
            this.expire = expire;
        }

        public void setBindEmail(String bindEmail) {
            this.bindEmail = bindEmail;
        }

        public void setBindPhone(String bindPhone) {
            this.bindPhone = bindPhone;
        }
    }

    /**
     * Unlike RequestVerifyCodeResult, all fields are fixed at construction and there are no
     * setters.
     */
    public static class CheckVerifyCodeResult {
        private long result;
        private long expire;
        private String token;

        public CheckVerifyCodeResult(long result, long expire, String token) {
            this.result = result;
            this.expire = expire;
            this.token = token;
        }

        public long getResult() {
            return result;
        }

        public long getExpire() {
            return expire;
        }

        public String getToken() {
            return token;
        }
    }

    public static class ResetPasswordResult {
        private long result;

        public ResetPasswordResult(long result) {
            this.result = result;
        }

        public long getResult() {
            return result;
        }
    }

    /**
     * Adds onFailed, which passes an int error code and an error description typed as T, the same
     * type parameter given to HwmCallback.
     */
    public interface SendVerifyCodeCallback<T> extends HwmCallback<T> {
        void onFailed(int errorCode, T errorDesc);
    }
}
