/*
 * Builds the nested shape of a feedback request from three parts: a description, terminal info and
 * user info. Each part is filled by a setter or constructor. The fields are private and have no
 * getters, so Gson reads them by reflection and the field names become the JSON keys. Renaming a
 * field therefore changes the wire format.
 */
package com.huawei.hwmbiz.feedback.model;

/**
 * Feedback request body, serialised with Gson.
 */
public class FeedbackDTO {
    /**
     * A part that is never set stays null, and Gson leaves null fields out by default.
     */
    private Description description;
    private TerminalInfo terminalInfo;
    private UserInfo userInfo;

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setTerminalInfo(TerminalInfo terminalInfo) {
        this.terminalInfo = terminalInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public static class Description {
        private String title;
        private String content;

        public Description(String title, String content) {
            this.title = title;
            this.content = content;
        }
    }

    public static class TerminalInfo {
        private String terminalType;
        private String model;

        public TerminalInfo(String terminalType, String model) {
            this.terminalType = terminalType;
            this.model = model;
        }
    }

    /**
     * Any of the four strings may be null, and is then missing from the JSON.
     */
    public static class UserInfo {
        private String name;
        private String account;
        private String phone;
        private String email;

        public UserInfo(String name, String account, String phone, String email) {
            this.name = name;
            this.account = account;
            this.phone = phone;
            this.email = email;
        }
    }
}
