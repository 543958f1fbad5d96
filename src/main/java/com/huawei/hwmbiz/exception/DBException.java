/*
 * Checked exception that carries only a message string, with no cause or code.
 */
package com.huawei.hwmbiz.exception;

public class DBException extends Exception {
    public DBException(String message) {
        super(message);
    }
}
