/*
 * Holds the service agreement and privacy statement data: a version and two URLs for each
 * document, one plain and one with an En suffix. An instance can instead carry only an error
 * message. Fields that the chosen constructor does not set stay null.
 */
package com.huawei.hwmbiz.login.model;

/**
 * 服务协议和隐私声明数据类
 */
public class PrivacyModel {

    static final String TAG = PrivacyModel.class.getSimpleName();
    private String version;

    private String serviceProtocolUrl;

    private String serviceProtocolUrlEn;

    private String privacyFileUrl;

    private String privacyFileUrlEn;

    private String errorMsg;

    public PrivacyModel(String version, String serviceProtocolUrl, String serviceProtocolUrlEn,
        String privacyFileUrl, String privacyFileUrlEn) {
        this.version = version;
        this.serviceProtocolUrl = serviceProtocolUrl;
        this.serviceProtocolUrlEn = serviceProtocolUrlEn;
        this.privacyFileUrl = privacyFileUrl;
        this.privacyFileUrlEn = privacyFileUrlEn;
    }

    /**
     * Leaves the version and all URLs null, so only getErrorMsg returns a value.
     */
    public PrivacyModel(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Creates an empty instance with every field null, to be filled through the setters.
     */
    public PrivacyModel() {
    }

    /**
     * Both toString and getLanguage return the tag, so Chinese prints as "zh-CN" rather than as
     * the constant name.
     */
    public enum LanguageType {
        Chinese("zh-CN"), English("en-US");

        private String language;

        LanguageType(String language) {
            this.language = language;
        }

        /**
         * A constant declared through this constructor would have a null tag, and toString would
         * then return null.
         */
        LanguageType() {
        }

        @Override
        public String toString() {
            return language;
        }

        public String getLanguage() {
            return language;
        }
    }

    public String getServiceProtocolUrl() {
        return serviceProtocolUrl;
    }

    public void setServiceProtocolUrl(String serviceProtocolUrl) {
        this.serviceProtocolUrl = serviceProtocolUrl;
    }

    public String getServiceProtocolUrlEn() {
        return serviceProtocolUrlEn;
    }

    public void setServiceProtocolUrlEn(String serviceProtocolUrlEn) {
        this.serviceProtocolUrlEn = serviceProtocolUrlEn;
    }

    public String getPrivacyFileUrl() {
        return privacyFileUrl;
    }

    public void setPrivacyFileUrl(String privacyFileUrl) {
        this.privacyFileUrl = privacyFileUrl;
    }

    public String getPrivacyFileUrlEn() {
        return privacyFileUrlEn;
    }

    public void setPrivacyFileUrlEn(String privacyFileUrlEn) {
        this.privacyFileUrlEn = privacyFileUrlEn;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
