/*
 * Checked exception that carries one Error and takes its message from it. A null Error is allowed:
 * it gives an empty message, and toString prints "null" instead of a name and code such as
 * Login_ERR_GENERAL(1001).
 */
package com.huawei.hwmbiz.exception;

public class BizException extends Exception {
    private final Error error;

    public BizException(Error error) {
        super(error == null ? "" : error.getMessage());
        this.error = error;
    }

    public Error getError() {
        return error;
    }

    @Override
    public String toString() {
        return "BizException{" + (error == null ? "null" : error.name() + "(" + error.getCode() + ")") + "}";
    }
}
