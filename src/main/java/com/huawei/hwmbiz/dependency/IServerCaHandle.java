package com.huawei.hwmbiz.dependency;

/**
 * Whether the login server's certificate is checked, and against which CA file.
 */
public interface IServerCaHandle {
    boolean isVerified();

    /**
     * Null means no CA file; Login's default handle returns null here.
     */
    String getCaPath();
}
