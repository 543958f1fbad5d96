/*
 * Reports the stored app edition (site) string to the hybrid page under the key app_edition.
 */
package com.huawei.hwmclink.jsbridge.api;

import android.webkit.WebView;

import com.huawei.hwmbiz.setting.SiteType;
import com.huawei.hwmclink.jsbridge.bridge.Callback;
import com.huawei.hwmclink.jsbridge.bridge.IBridgeImpl;
import com.huawei.hwmclink.jsbridge.view.GalaxyHybridViewController;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.PreferenceUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 版本信息相关bridge，配置文件中的site，比如us，cnd等
 */
public class EditionApi implements IBridgeImpl
{
    private static final String TAG = EditionApi.class.getSimpleName();

    public static String RegisterName = "edition";


    /**
     * 获取版本信息
     */
    public static void getEdition(final GalaxyHybridViewController controller,
                                 final WebView webView,
                                 final JSONObject jsonObject,
                                 final Callback callback)
    {
        Map resultInfo = new HashMap<String, Object>();
        // The value is read from the mjet_preferences store under the key app_edition. When
        // nothing is stored, the description of SiteType.SITE_TYPE_HEC_CN is used as the fallback,
        // so a first run still reports an edition.
        Object appEdition = PreferenceUtils.read("mjet_preferences",
                "app_edition",
                SiteType.SITE_TYPE_HEC_CN.getDescription(),
                Utils.getApp());

        resultInfo.put("app_edition", appEdition);
        callback.applySuccess(resultInfo);
    }

}
