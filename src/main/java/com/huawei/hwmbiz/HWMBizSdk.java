/*
 * Stores the application and config passed to init in static fields and exposes them to the rest
 * of the biz layer. init copies the config's feature flags into TupConfig, installs its UI and API
 * hook listeners, and registers its network-change handler. Every API getter then asks its
 * implementation's getInstance for an object bound to the stored application. init is meant to run
 * first, because each getter reads the static field as it is at call time, so a call made before
 * init passes null.
 */
package com.huawei.hwmbiz;

import android.app.Application;

import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmbiz.contact.api.CorporateContactInfoApi;
import com.huawei.hwmbiz.contact.api.HeadPortraitInfoApi;
import com.huawei.hwmbiz.contact.api.impl.CorporateContactInfoImpl;
import com.huawei.hwmbiz.contact.api.impl.HeadPortraitInfoImpl;
import com.huawei.hwmbiz.feedback.FeedbackApi;
import com.huawei.hwmbiz.feedback.impl.FeedbackApiImpl;
import com.huawei.hwmbiz.login.api.CtdConfigApi;
import com.huawei.hwmbiz.login.api.LoginApi;
import com.huawei.hwmbiz.login.api.PrivacyApi;
import com.huawei.hwmbiz.login.api.impl.CtdConfigImpl;
import com.huawei.hwmbiz.login.api.impl.LoginLogicProxy;
import com.huawei.hwmbiz.login.api.impl.PrivacyApiImpl;
import com.huawei.hwmbiz.setting.api.PrivateConfigApi;
import com.huawei.hwmbiz.setting.api.PublicConfigApi;
import com.huawei.hwmbiz.setting.api.UsgConfigApi;
import com.huawei.hwmbiz.setting.api.impl.PrivateConfigImpl;
import com.huawei.hwmbiz.setting.api.impl.PublicConfigImpl;
import com.huawei.hwmbiz.setting.api.impl.UsgConfigImpl;
import com.huawei.hwmconf.sdk.dao.ConfSysDaoApi;
import com.huawei.hwmconf.sdk.dao.impl.ConfSysDaoImpl;
import com.huawei.hwmfoundation.hook.api.HookHandler;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.network.NetworkUtils;

/**
 * Entry point of the biz layer: keeps the application and the config given at init, installs the
 * config's hook listeners and network observer, and hands out the biz APIs bound to that
 * application.
 */
public class HWMBizSdk {
    /**
     * Set only by init, and read by every API getter and by Login.getApplication as its fallback.
     */
    private static Application application;
    /**
     * May be null when init got no config; Login.getPushApi checks for that.
     */
    private static BizSdkConfig bizSdkConfig;

    public static void init(Application app, BizSdkConfig config) {
        application = app;
        bizSdkConfig = config;
        // A null config still replaces the stored application and config, but leaves the flags,
        // hooks and network observer untouched.
        if (config != null) {
            TupConfig.setNeedScreenShare(config.isNeedScreenShare());
            TupConfig.setNeedFeedback(config.isNeedFeedback());
            TupConfig.setNeedConfChat(config.isNeedConfChat());
            TupConfig.setNeedExternalCapture(config.isExternalVideoFrame());
            UiHook.setUiHookListener(config.getUiHookListener());
            HookHandler.setApiHookListener(config.getApiHookListener());
            // The observer needs both a non-null application and a handler; if either is missing,
            // no network change is reported to the config.
            if (app != null && config.getNetWorkChangeHandle() != null) {
                NetworkUtils.registerNetworkChangeObserver(app, config.getNetWorkChangeHandle());
            }
        }
    }

    public static Application getApplication() {
        return application;
    }

    public static BizSdkConfig getBizSdkConfig() {
        return bizSdkConfig;
    }

    public static LoginApi getLoginApi() {
        return LoginLogicProxy.getInstance(application);
    }

    public static ConfSysDaoApi getConfSysDaoApi() {
        return ConfSysDaoImpl.getInstance(application);
    }

    public static CorporateContactInfoApi getCorporateContactInfoApi() {
        return CorporateContactInfoImpl.getInstance(application);
    }

    public static HeadPortraitInfoApi getHeadPortraitInfoApi() {
        return HeadPortraitInfoImpl.getInstance(application);
    }

    public static CtdConfigApi getCtdConfigApi() {
        return CtdConfigImpl.getInstance(application);
    }

    public static FeedbackApi getFeedbackApi() {
        return FeedbackApiImpl.getInstance(application);
    }

    public static PrivacyApi getPrivacyApi() {
        return PrivacyApiImpl.getInstance(application);
    }

    public static PrivateConfigApi getPrivateConfigApi() {
        return PrivateConfigImpl.getInstance(application);
    }

    public static PublicConfigApi getPublicConfigApi() {
        return PublicConfigImpl.getInstance(application);
    }

    public static UsgConfigApi getUsgConfigApi() {
        return UsgConfigImpl.getInstance(application);
    }
}
