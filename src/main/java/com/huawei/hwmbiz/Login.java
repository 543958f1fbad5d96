/*
 * Static settings the login layer reads, each with a plain setter. Only the application and the
 * server CA handle have fallbacks, and the push API is taken from the config that HWMBizSdk.init
 * stored.
 */
package com.huawei.hwmbiz;

import android.app.Application;

import com.huawei.hwmbiz.dependency.IServerCaHandle;
import com.huawei.hwmbiz.push.PushApi;
import com.huawei.hwmbiz.setting.SiteType;

/**
 * Settings the host gives the login layer: application, server CA check, site type, edition, and
 * the nickname cached for the current session.
 */
public class Login {
    /**
     * Used until the host sets one: no CA verification and no CA path.
     */
    private static final IServerCaHandle NO_CA_CHECK = new IServerCaHandle() {
        @Override
        public boolean isVerified() {
            return false;
        }

        @Override
        public String getCaPath() {
            return null;
        }
    };

    private static Application application;
    /**
     * Never null, because the setter swaps a null handle for NO_CA_CHECK.
     */
    private static IServerCaHandle serverCaHandle = NO_CA_CHECK;
    private static SiteType siteType;
    private static boolean isWelinkcVersion;
    /**
     * Volatile so that a nickname written on one thread is seen by reads on other threads.
     */
    private static volatile String cacheSelfNickname;
    /**
     * Both flags start true, and nothing in this class assigns them again.
     */
    private static boolean saveLoginInfo = true;
    private static boolean releaseCacheWhileLogout = true;

    public static Application getApplication() {
        // Falls back to the application given to HWMBizSdk.init when setApplication was not called
        // or was given null.
        return application != null ? application : HWMBizSdk.getApplication();
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public static IServerCaHandle getServerCaHandle() {
        return serverCaHandle;
    }

    public static void setServerCaHandle(IServerCaHandle handle) {
        serverCaHandle = handle != null ? handle : NO_CA_CHECK;
    }

    public static SiteType getSiteType() {
        return siteType;
    }

    public static void setSiteType(SiteType type) {
        siteType = type;
    }

    public static boolean isIsWelinkcVersion() {
        return isWelinkcVersion;
    }

    public static void setIsWelinkcVersion(boolean welinkcVersion) {
        isWelinkcVersion = welinkcVersion;
    }

    public static String getCacheSelfNickname() {
        return cacheSelfNickname;
    }

    public static void setCacheSelfNickname(String nickname) {
        cacheSelfNickname = nickname;
    }

    public static PushApi getPushApi() {
        BizSdkConfig config = HWMBizSdk.getBizSdkConfig();
        // Null when HWMBizSdk.init has not run or was given a null config.
        return config != null ? config.getPushApi() : null;
    }

    public static boolean isSaveLoginInfo() {
        return saveLoginInfo;
    }

    public static boolean isReleaseCacheWhileLogout() {
        return releaseCacheWhileLogout;
    }
}
