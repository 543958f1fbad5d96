/*
 * Carries a feedback record of tip text, keyword and error message, all fixed at construction. The
 * public constants are keyword values named after operations such as booking, joining or creating
 * a conference, login and token refresh.
 */
package com.huawei.hwmbiz.eventbus;

public class QuickFeedbackState {

    public static final String QUICK_FEEDBACK_WORD_BOOK_CONF = "bookconf";
    public static final String QUICK_FEEDBACK_WORD_JOIN_CONF = "joinconf";
    public static final String QUICK_FEEDBACK_WORD_CREATE_CONF = "createconf";
    public static final String QUICK_FEEDBACK_WORD_SERVER_COLLECT = "servercollect";
    public static final String QUICK_FEEDBACK_WORD_LOGIN = "login";
    public static final String QUICK_FEEDBACK_WORD_SIP = "sipnotreg";
    public static final String QUICK_FEEDBACK_WORD_REFRESH_TOKEN = "refreshuportaltoken";
    public static final String QUICK_FEEDBACK_WORD_IM_PARAM = "sendimparam";
    public static final String QUICK_FEEDBACK_WORD_JOIN_DATA_CONF = "joindataconf";

    private String errorTips;
    private String keyword;
    private String errMsg;

    /**
     * All three parameters are strings in the order errorTips, keyword, errMsg, so swapped
     * arguments still compile; the QUICK_FEEDBACK_WORD constants above fit the second one.
     */
    public QuickFeedbackState(String errorTips, String keyword, String errMsg) {
        this.errorTips = errorTips;
        this.keyword = keyword;
        this.errMsg = errMsg;
    }

    public String getErrorTips() {
        return errorTips;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getErrMsg() {
        return errMsg;
    }

}
