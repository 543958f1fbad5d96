/*
 * Maps each biz-layer error to a numeric code and an English message, and finds an error again
 * from its code. Codes are grouped by area: 1 to 3 are common, 1001 to 1101 are login and logout,
 * 2001 to 2003 are contact, 3001 to 3002 are setting, 4001 to 4004 are upgrade, and 5001 to 5208
 * are feedback. Within feedback, the hundreds digit separates the create, upload and upload-info
 * steps. valueOfCode does a linear scan over the constants. Because every code is unique, at most
 * one constant can match.
 */
package com.huawei.hwmbiz.exception;

/**
 * Errors the biz layer reports to the UI, each with a numeric code and an English message.
 */
public enum Error {
    Common_Api_ArgsError(1, "Invalid arguments"),
    Common_Api_ServerUnknowError(2, "Unknown server error"),
    Common_Network_Disconnected(3, "Network disconnected"),
    Login_ERR_GENERAL(1001, "Login failed"),
    Login_ERR_PARAM_ERROR(1002, "Invalid login parameters"),
    Login_REQUEST_TIMEOUT(1003, "Login request timed out"),
    Login_ERR_NETWORK_ERROR(1004, "Network error"),
    Login_ERR_CERTIFICATE_VERIFY_FAILED(1005, "Certificate verification failed"),
    Login_ERR_ACCOUNT_OR_PASSWORD_ERROR(1006, "Wrong account or password"),
    Login_ERR_ACCOUNT_LOCKED(1007, "Account locked"),
    Login_ERR_IP_OR_DEVICE_FORBIDDEN(1008, "IP address or device forbidden"),
    Login_ERR_CORP_OR_ACCOUNT_DIACTIVE(1009, "Enterprise or account deactivated"),
    Login_ERR_SERVER_UPGRADING(1010, "Server upgrading"),
    Login_ERR_NEED_MODIFY_PASSWORD(1011, "Password must be changed"),
    Login_ERR_ALREADY_LOGIN(1012, "Already logged in"),
    Login_ERR_Sip_TimeOut(1013, "SIP registration timed out"),
    Login_SSOLogin_RequestUrlNoSupport(1014, "SSO request URL not supported"),
    Logout_ERR_HasNotLogin(1101, "Not logged in"),
    Contact_BASIC_MissingReturnCode(2001, "Contact response has no return code"),
    Contact_BASIC_UnknownError(2002, "Unknown contact error"),
    Contact_CONTACT_NotExisted(2003, "Contact does not exist"),
    Setting_BASIC_MissingReturnCode(3001, "Setting response has no return code"),
    Setting_BASIC_UnknownError(3002, "Unknown setting error"),
    Upgrade_Query_Error(4001, "Upgrade query failed"),
    Upgrade_Download_Error(4002, "Upgrade download failed"),
    Upgrade_Download_Illegal_Argument(4003, "Invalid upgrade download argument"),
    UPGRADE_APK_INVALID(4004, "Upgrade package invalid"),
    Feedback_CreateFeedbackZip_ContentEmpty(5001, "Feedback content empty"),
    Feedback_CreateFeedbackZip_FeedbackFileCreateFailed(5002, "Feedback file creation failed"),
    Feedback_CreateFeedbackZip_HandleLogFailed(5003, "Log handling failed"),
    Feedback_CreateFeedbackZip_FeedbackFileCompressFailed(5004, "Feedback file compression failed"),
    Feedback_UploadFeedbackZip_ZipPathEmpty(5101, "Feedback zip path empty"),
    Feedback_UploadFeedbackZip_ZipNotValid(5102, "Feedback zip not valid"),
    Feedback_UploadFeedbackZip_ZipSizeExceedLimit(5103, "Feedback zip too large"),
    Feedback_UploadFeedbackZip_FeedbackZipUploadFailed(5104, "Feedback zip upload failed"),
    Feedback_GetUploadInfo_TupResultEmpty(5201, "Upload info result empty"),
    Feedback_GetUploadInfo_TupResultError(5202, "Upload info result error"),
    Feedback_GetUploadInfo_TupParamEmpty(5203, "Upload info param empty"),
    Feedback_GetUploadInfo_TupParamResultEmpty(5204, "Upload info param result empty"),
    Feedback_GetUploadInfo_TupParamResultError(5205, "Upload info param result error"),
    Feedback_GetUploadInfo_TupParamUploadInfoResultEmpty(5206, "Upload info empty"),
    Feedback_GetUploadInfo_TupParamRedirectUrlEmpty(5207, "Upload redirect URL empty"),
    Feedback_GetUploadInfo_UpToMaxUploadError(5208, "Upload limit reached");

    /**
     * Looked up by valueOfCode, which ServerException.getError calls after parsing its return
     * code. It must stay unique across the constants, or a lookup would return only the earlier
     * one.
     */
    private final int code;
    /**
     * Also becomes the detail message of a BizException built from this constant.
     */
    private final String message;

    Error(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The error with this code, or null when none has it.
     */
    public static Error valueOfCode(int code) {
        // values() builds a new array on each call, and the scan stops at the first equal code.
        // For example, 1005 gives Login_ERR_CERTIFICATE_VERIFY_FAILED.
        for (Error error : values()) {
            if (error.code == code) {
                return error;
            }
        }
        // Codes such as 0 or 9999 end here. ServerException.getError passes this null on, so its
        // callers must check for it.
        return null;
    }
}
