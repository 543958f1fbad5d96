/*
 * Immutable holder of the three strings. The private constructor leaves newInstance, which stores
 * the values as given, and emptyInstance as the only ways to create one.
 */
package com.huawei.cloudlink.security.model;

/**
 * A password encrypted for storage with the random salt and the IV used.
 */
public class ProxyPassword {
    private final String ciperPassword;
    private final String random;
    private final String iv;

    private ProxyPassword(String ciperPassword, String random, String iv) {
        this.ciperPassword = ciperPassword;
        this.random = random;
        this.iv = iv;
    }

    public static ProxyPassword newInstance(String ciperPassword, String random, String iv) {
        return new ProxyPassword(ciperPassword, random, iv);
    }

    public static ProxyPassword emptyInstance() {
        // Every getter of this instance returns an empty string rather than null.
        return new ProxyPassword("", "", "");
    }

    public String getCiperPassword() {
        return ciperPassword;
    }

    public String getRandom() {
        return random;
    }

    public String getIV() {
        return iv;
    }
}
