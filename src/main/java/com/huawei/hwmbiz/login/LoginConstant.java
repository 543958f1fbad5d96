/*
 * String keys for login data and settings, plus two nested groups. SliderCheckType names the three
 * steps that request a slider check: registration, forgotten password and login. CallbackKey holds
 * the keys for the numbered registration and password-reset steps.
 */
package com.huawei.hwmbiz.login;

public interface LoginConstant {
    String IS_AUTO_LOGIN = "is_auto_login";
    String LOGIN_CONSTANT_CORP_ID = "corpId";
    String LOGIN_CONSTANT_CONF_SERVER_TYPE = "conf_server_type";
    String LOGIN_CONSTANT_SERVER_URI = "serverUri";
    String LOGIN_CONSTANT_SERVER_PORT = "serverPort";
    /**
     * The constant name is used as it stands; only its value "token" is the key that is read or
     * written.
     */
    String LOGIN_CONSTANT_TOKERN = "token";
    String LOGIN_CONSTANT_LOGIN_STATUS = "loginStatus";
    String LOGIN_CONSTANT_HEAD_PATH = "huaweiHeadportraitPath";
    String LOGIN_CONSTANT_HAS_IM = "hasIM";
    String LOGIN_CONSTANT_IS_AS_MEETING = "isAsMeeting";
    String LOGIN_CONSTANT_IS_BIND_MOBILE = "isBindPhone";
    String LOGIN_CONSTANT_IS_CALL_ENABLE = "isCallEnable";
    String LOGIN_CONSTANT_IS_FREE_USER = "isFreeUser";
    String LOGIN_CONSTANT_IS_IM_ENABLE = "isImEnable";
    String LOGIN_CONSTANT_USER_UUID = "userUuid";

    /**
     * 滑块验证
     */
    enum SliderCheckType {
        REGISTER_SLIDER("注册发送验证码时请求滑块"),
        FORGET_PWD_SLIDER("忘记密码发送验证码时请求滑块"),
        LOGIN_SLIDER("登录发送验证码时请求滑块");
        /**
         * Each constant stores its description in the private field type. No accessor is declared,
         * so only code inside the enum can read it.
         */
        SliderCheckType(String type) {
            this.type = type;
        }
        private String type;
    }

    /**
     * 注册 回调 key
     */
    interface CallbackKey {
        /**
         * 1.注册预校验公司信息
         */
        String REGISTER_PRE_VERIFY = "registerPreVerify";
        /**
         * 2.注册发送验证码
         */
        String REGISTER_SEND_VERIFICATION_CODE = "registerSendVerificationCode";
        /**
         * 3.注册公司
         */
        String REGISTER_CORP = "registerCorp";
        /**
         * 4.注册校验滑块
         */
        String REGISTER_CHECK_SLIDER = "registerCheckSlider";
        /**
         * 5.注册请求滑块
         */
        String REGISTER_REQUEST_SLIDER = "registerRequestSlider";
        /**
         * 6.注册用户注册
         */
        String REGISTER_USER_REGISTER = "registerUserRegister";

        /**
         * 7.忘记密码发送验证码
         */
        String FORGET_PASSWORD_SEND_VERIFICATION_CODE = "forgetPasswordSendVerificationCode";
        /**
         * 8.忘记密码校验验证码
         */
        String FORGET_PASSWORD_CHECK_VERIFICATION_CODE = "forgetPasswordCheckVerificationCode";
        /**
         * 9.忘记密码修改密码
         */
        String FORGET_PASSWORD_RESET_PASSWORD = "forgetPasswordResetPassword";

    }
}
