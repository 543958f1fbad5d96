package com.huawei.hwmbiz.exception;

/**
 * A server answer that failed: either a business return code or an HTTP status with its request id.
 */
public class ServerException extends Exception {
    private String returnCode;
    private int statusCode;
    private String requestId;

    /**
     * For a business failure, statusCode stays 0 and requestId stays null.
     */
    public ServerException(String returnCode) {
        super("returnCode " + returnCode);
        this.returnCode = returnCode;
    }

    /**
     * For an HTTP failure, returnCode stays null, so getError() gives null.
     */
    public ServerException(int statusCode, String requestId) {
        super("http status " + statusCode);
        this.statusCode = statusCode;
        this.requestId = requestId;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getRequestId() {
        return requestId;
    }

    /**
     * The Error whose code is the numeric return code, or null when the code is not numeric or unknown.
     */
    public Error getError() {
        if (returnCode == null) {
            return null;
        }
        try {
            // Whitespace is trimmed, so " 1006 " gives Login_ERR_ACCOUNT_OR_PASSWORD_ERROR.
            return Error.valueOfCode(Integer.parseInt(returnCode.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return "ServerException{returnCode=" + returnCode + ", statusCode=" + statusCode + ", requestId=" + requestId + "}";
    }
}
