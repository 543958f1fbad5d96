/*
 * Passes requests from the page to an applet and routes the applet's answers back. request tags
 * each call with a fresh serial number, records its callback in a static map and opens the target
 * through RouterApi. A later response call with the same serial removes that callback, completes
 * it with the "result" string and posts a SnoResponseEvent. loadReady announces through a sticky
 * event that the script side has loaded.
 */
package com.huawei.hwmclink.jsbridge.api;

import android.webkit.WebView;

import com.huawei.cloudlink.tup.model.Sno;
import com.huawei.hwmbiz.eventbus.JSLoadState;
import com.huawei.hwmclink.jsbridge.bridge.Callback;
import com.huawei.hwmclink.jsbridge.bridge.IBridgeImpl;
import com.huawei.hwmclink.jsbridge.view.GalaxyHybridViewController;
import com.huawei.hwmlogger.HCLog;
import com.mapp.hcmobileframework.eventbus.SnoResponseEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 该API用于Galaxy请求Applet的数据和通知Applet Galaxy的状态
 *
 */
public class AppletApi implements IBridgeImpl{

    public static String RegisterName = "applet";

    /**
     * Pending requester callbacks keyed by serial number. The map is static, so it is shared by
     * every controller. An entry leaves only when a matching response arrives.
     */
    private static Map<Integer, Callback> requestMap;

    static {
        requestMap = new HashMap<>();
    }

    /**
     * 注册接口，对上层提供
     * @param galaxyHybridViewController 对上层接口回调实例
     * @param view webwiew实例
     * @param jsonObject 发送的参数
     * @param callback 对上层返回调用
     */
    public static void request(GalaxyHybridViewController galaxyHybridViewController, WebView view, JSONObject jsonObject, Callback callback){
        try {
            // getString throws a JSONException when "requestURL" is absent, and that ends in
            // applyFail below.
            String requestURL = jsonObject.getString("requestURL");
            int sno = Sno.buildSno();

            // The serial number is inserted as the first query parameter. With serial 42,
            // "page?a=1" becomes "page?sno=42&a=1", and "page" becomes "page?sno=42".
            if(requestURL.indexOf('?') != -1){
                jsonObject.put("requestURL",
                        requestURL.substring(0, requestURL.indexOf('?'))
                        + "?sno=" + sno + "&"
                        + requestURL.substring(requestURL.indexOf('?') + 1));
            }else{
                jsonObject.put("requestURL", requestURL + "?sno=" + sno);
            }
            HCLog.d(RegisterName, "Request: " + jsonObject);

            // The callback is stored before the target is opened, so the answering side can find
            // it by serial number.
            requestMap.put(sno, callback);
            RouterApi.open(galaxyHybridViewController, view, jsonObject, callback);
        }catch (JSONException e){
            callback.applyFail(e.toString());
        }
    }

    /**
     * 注册接口，对上层提供
     * @param galaxyHybridViewController 对上层接口回调实例
     * @param view webwiew实例
     * @param jsonObject 发送的参数
     * @param callback 对上层返回调用
     */
    public static void response(GalaxyHybridViewController galaxyHybridViewController, WebView view, JSONObject jsonObject, Callback callback)
    {
        try{
            HCLog.d(RegisterName, "Response: " + jsonObject);
            // The responder's own call is acknowledged before the serial is even read. If a later
            // step throws, the same callback also receives applyFail.
            callback.applySuccess();

            int sno = jsonObject.getInt("sno");
            if(requestMap.containsKey(sno)){
                // Removing the entry completes each serial at most once. A repeated response with
                // the same serial takes the "invalid sno" path.
                Callback callback2 = requestMap.remove(sno);
                // "data" must be present, otherwise a JSONException is raised
                jsonObject.get("data").toString();
                callback2.applyJSONStrSuccess(jsonObject.getString("result"));
            }else{
                callback.applyFail("invalid sno");
            }
            // The event is posted whether or not the serial was pending, after the requester has
            // been completed.
            EventBus.getDefault().post(new SnoResponseEvent(sno, jsonObject.getString("result")));
        }catch(JSONException e){
            callback.applyFail(e.toString());
        }
    }


    /**
     * 注册接口，对上层提供
     * @param galaxyHybridViewController 对上层接口回调实例
     * @param view webwiew实例
     * @param jsonObject 发送的参数
     * @param callback 对上层返回调用
     */
    public static void loadReady(GalaxyHybridViewController galaxyHybridViewController, WebView view, JSONObject jsonObject, Callback callback)
    {
        // Sticky, so subscribers that register after this call still receive the loaded state.
        EventBus.getDefault().postSticky(new JSLoadState(true));
        callback.applySuccess();
    }

}
