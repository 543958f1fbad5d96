package com.huawei.hwmbiz.contact.api.impl;

import android.app.Application;

import com.huawei.hwmbiz.login.cache.LoginInfoCache;

import io.reactivex.Observable;

/**
 * What a request to the user's server needs: host, port, access token and user uuid of the
 * current login.
 */
public class ContactRequestDepency {
    private final String host;
    private final int port;
    private final String token;
    private final String uuid;

    public ContactRequestDepency(String host, int port, String token, String uuid) {
        this.host = host;
        this.port = port;
        this.token = token;
        this.uuid = uuid;
    }

    /**
     * Emits once the login has provided server address, port, token and user uuid.
     */
    public static Observable<ContactRequestDepency> waitContactRequestDepency(Application application) {
        LoginInfoCache cache = LoginInfoCache.getInstance(application);
        // take(1) keeps only the first value of each source, so zip emits exactly one dependency
        // and completes. If any source never emits, nothing is emitted. Source order matches the
        // constructor: host, port, token, uuid.
        return Observable.zip(cache.getServerUriBlock().take(1), cache.getServerPortBlock().take(1),
                cache.getTokenBlock().take(1), cache.getUserUuidBlock().take(1), ContactRequestDepency::new);
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getToken() {
        return token;
    }

    public String getUuid() {
        return uuid;
    }
}
