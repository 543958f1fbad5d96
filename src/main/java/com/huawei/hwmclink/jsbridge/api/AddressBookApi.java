/*
 * Serves the "addressBook" bridge call. The query method reads a keyword and a hasPhoneNumber flag
 * from the page's JSON parameters and asks AddressBookUtil for matching contacts in the
 * controller's current activity. It then answers the page asynchronously through the bridge
 * callback, either with the contacts or with a failure message.
 */
package com.huawei.hwmclink.jsbridge.api;

import android.webkit.WebView;

import com.google.gson.GsonBuilder;
import com.huawei.hwmclink.jsbridge.bridge.Callback;
import com.huawei.hwmclink.jsbridge.bridge.IBridgeImpl;
import com.huawei.hwmclink.jsbridge.view.GalaxyHybridViewController;
import com.huawei.hwmcommonui.utils.AddressBookUtil;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.utils.contact.Contact;
import com.huawei.hwmlogger.HCLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 该API用于Galaxy应用获取通讯录数据
 *
 */
public class AddressBookApi implements IBridgeImpl {
    /**
     * Name the bridge registers this API under. It is also used as the log tag.
     */
    public static String RegisterName = "addressBook";

    /**
     * 注册接口，对上层提供
     *
     * @param view     webwiew实例
     * @param jsonObject 发送的参数
     * @param callback   对上层返回调用
     */
    public static void query(GalaxyHybridViewController galaxyHybridViewController, WebView view, JSONObject jsonObject, final Callback callback) {
        AddressBookUtil addressBookUtil = new AddressBookUtil();
        // optString gives an empty keyword and optBoolean gives false when the page leaves these
        // keys out, so a bare call still runs a query.
        String keyword = jsonObject.optString("keyword");
        boolean hasPhoneNumber = jsonObject.optBoolean("hasPhoneNumber");

        addressBookUtil.query(galaxyHybridViewController.getCurActivity(), keyword, hasPhoneNumber, new HwmCallback<List<Contact>>() {
            @Override
            public void onSuccess(List<Contact> contacts) {
                Map<String, Object> map = new HashMap<>();
                HCLog.i(RegisterName, "query contact result size:" + contacts.size());
                // The list is serialized into one JSON string, so the page receives "contacts" as
                // a string and has to parse it, rather than as a nested array.
                String contactsStr = new GsonBuilder().create().toJson(contacts);
                map.put("contacts", contactsStr);
                callback.applySuccess(map);
            }

            @Override
            public void onFailed(int errorCode, String result) {
                HCLog.i(RegisterName, "query contact fail");
                // Only the result text reaches the page. The numeric error code is not forwarded.
                callback.applyFail(result);
            }
        });

    }

}
