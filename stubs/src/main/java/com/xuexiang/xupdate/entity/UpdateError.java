// Stand-in for the XUpdate library's failure report: a code and a message.
package com.xuexiang.xupdate.entity;

public class UpdateError extends Throwable {
    public static final int CHECK_FAILED = 2000;
    public static final int CHECK_NO_WIFI = 2001;
    public static final int CHECK_PARSE_FAILED = 2002;
    public static final int CHECK_NO_NEW_VERSION = 2003;
    public static final int DOWNLOAD_FAILED = 4000;
    public static final int INSTALL_FAILED = 5000;

    private final int code;

    public UpdateError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
