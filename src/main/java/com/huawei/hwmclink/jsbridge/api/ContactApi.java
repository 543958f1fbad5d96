/*
 * Contact bridge calls that the hybrid page invokes with a JSON argument and a Callback. Every
 * method except createOuterContact uses one request/response pattern. It takes a fresh serial from
 * Sno.buildSno, registers a one-off EventBus subscriber, then posts a SnoRequestEvent carrying the
 * action name, the serial and the page's JSON. Whoever handles the request answers with a
 * SnoResponseEvent. The subscriber ignores responses whose serial differs, parses the matching
 * one's data as JSON for callback.applySuccess and then unregisters itself. createOuterContact
 * instead packs the contact into a cloudlink URL and opens it through Router.
 */
package com.huawei.hwmclink.jsbridge.api;

import android.webkit.WebView;

import com.huawei.cloudlink.tup.model.Sno;
import com.huawei.hwmclink.jsbridge.bridge.Callback;
import com.huawei.hwmclink.jsbridge.bridge.IBridgeImpl;
import com.huawei.hwmclink.jsbridge.view.GalaxyHybridViewController;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;
import com.mapp.hcmobileframework.eventbus.SnoRequestEvent;
import com.mapp.hcmobileframework.eventbus.SnoResponseEvent;

import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通讯录相关bridge
 */
public class ContactApi implements IBridgeImpl
{
    private static final String TAG = ContactApi.class.getSimpleName();

    public static String RegisterName = "contact";


    /**
     * 联系方式跟踪采集
     */
    public static void collectContact(final GalaxyHybridViewController controller,
                                      final WebView webView,
                                      final JSONObject jsonObject,
                                      final Callback callback)
    {
        // Serial that pairs this request with its response. Every SnoResponseEvent reaches every
        // registered subscriber of that type, so the serial check is what keeps concurrent calls
        // from answering one another's callbacks.
        final int sno = Sno.buildSno();

        Object registerEvent = new Object()
        {
            // Delivered on the main thread; the subscriber stays registered until a response
            // carrying this call's serial arrives.
            @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
            public void subscriberSnoEvent(SnoResponseEvent event)
            {
                // Responses meant for other pending calls pass through here and are left for their
                // own subscribers.
                if (sno != event.getSno())
                {
                    return;
                }
                try
                {
                    // The response data is turned into a string and reparsed so the page receives
                    // a JSONObject. If it does not parse, only a log line is written and this call
                    // sends the page no reply.
                    callback.applySuccess(new JSONObject(event.getData().toString()));
                }
                catch (JSONException e)
                {
                    HCLog.e(TAG, "[collectContact]: " + e.toString());
                }
                // Unregistering after the first match, whether parsing succeeded or not, makes the
                // listener single-use, so a later response with the same serial is not delivered
                // to it.
                EventBus.getDefault().unregister(this);
            }
        };

        // Registering before posting means a response posted while post() is still running, for
        // example by a main-thread handler that answers synchronously, already finds this
        // listener.
        EventBus.getDefault().register(registerEvent);
        // The action string tells the receiver which operation to run; jsonObject is passed
        // through as given.
        EventBus.getDefault().post(new SnoRequestEvent("collectContact", sno, jsonObject));
    }

    /**
     * 取消联系方式跟踪采集
     */
    public static void cancelCollectContact(final GalaxyHybridViewController controller,
                                      final WebView webView,
                                      final JSONObject jsonObject,
                                      final Callback callback)
    {
        // Same pairing scheme as collectContact, with a serial of its own.
        final int sno = Sno.buildSno();

        Object registerEvent = new Object()
        {
            // This listener is sticky. On register() EventBus immediately delivers the last
            // SnoResponseEvent that was posted as sticky, if any. The serial check below discards
            // that event unless it carries this call's serial.
            @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
            public void subscriberSnoEvent(SnoResponseEvent event)
            {
                if (sno != event.getSno())
                {
                    return;
                }
                try
                {
                    callback.applySuccess(new JSONObject(event.getData().toString()));
                }
                catch (JSONException e)
                {
                    HCLog.e(TAG, "[cancelCollectContact]: " + e.toString());
                }
                EventBus.getDefault().unregister(this);
            }
        };

        EventBus.getDefault().register(registerEvent);
        EventBus.getDefault().post(new SnoRequestEvent("cancelCollectContact", sno, jsonObject));
    }

    /**
     * 本地首页添加外部联系人
     */
    public static void createOuterContact(final GalaxyHybridViewController controller,
                                      final WebView webView,
                                      final JSONObject jsonObject,
                                      final Callback callback)
    {
        // Here the contact data travels as the contactInfo query parameter of a cloudlink URL
        // rather than as an event.
        String url = "cloudlink://hwmeeting/homePage?action=createOuterContact&contactInfo=";
        // Only the nested contactInfo object is forwarded, serialized to its JSON text.
        String jsonInfo = jsonObject.optJSONObject("contactInfo").toString();
        // URL encoding turns braces, quotes, colons and spaces into escapes so the whole JSON
        // stays one query value; for example {"a":1} becomes %7B%22a%22%3A1%7D.
        jsonInfo = URLEncoder.encode(jsonInfo);
        url = url + jsonInfo;
        Router.openUrlClearTop(url);
        // Success is reported as soon as the URL has been handed to Router, without waiting for
        // the opened page.
        callback.applySuccess();
    }

    /**
     * 外部联系人类型转换
     */
    public static void saveOuterContactDraft(final GalaxyHybridViewController controller,
                                      final WebView webView,
                                      final JSONObject jsonObject,
                                      final Callback callback)
    {
        // saveOuterContactDraft, createNewGroup and saveCustomContact repeat the collectContact
        // pattern; only the action name and the log tag differ.
        final int sno = Sno.buildSno();

        Object registerEvent = new Object()
        {
            @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
            public void subscriberSnoEvent(SnoResponseEvent event)
            {
                if (sno != event.getSno())
                {
                    return;
                }
                try
                {
                    callback.applySuccess(new JSONObject(event.getData().toString()));
                }
                catch (JSONException e)
                {
                    HCLog.e(TAG, "[saveOuterContactDraft]: " + e.toString());
                }
                EventBus.getDefault().unregister(this);
            }
        };

        EventBus.getDefault().register(registerEvent);
        EventBus.getDefault().post(new SnoRequestEvent("saveOuterContactDraft", sno, jsonObject));
    }

    /**
     * 新建讨论组
     */
    public static void createNewGroup(final GalaxyHybridViewController controller,
                                      final WebView webView,
                                      final JSONObject jsonObject,
                                      final Callback callback)
    {
        final int sno = Sno.buildSno();

        Object registerEvent = new Object()
        {
            @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
            public void subscriberSnoEvent(SnoResponseEvent event)
            {
                if (sno != event.getSno())
                {
                    return;
                }
                try
                {
                    callback.applySuccess(new JSONObject(event.getData().toString()));
                }
                catch (JSONException e)
                {
                    HCLog.e(TAG, "[createNewGroup]: " + e.toString());
                }
                EventBus.getDefault().unregister(this);
            }
        };

        EventBus.getDefault().register(registerEvent);
        EventBus.getDefault().post(new SnoRequestEvent("createNewGroup", sno, jsonObject));
    }


    /**
     * 保存自定义联系人
     */
    public static void saveCustomContact(final GalaxyHybridViewController controller,
                                      final WebView webView,
                                      final JSONObject jsonObject,
                                      final Callback callback)
    {
        final int sno = Sno.buildSno();

        Object registerEvent = new Object()
        {
            @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
            public void subscriberSnoEvent(SnoResponseEvent event)
            {
                if (sno != event.getSno())
                {
                    return;
                }
                try
                {
                    callback.applySuccess(new JSONObject(event.getData().toString()));
                }
                catch (JSONException e)
                {
                    HCLog.e(TAG, "[saveCustomContact]: " + e.toString());
                }
                EventBus.getDefault().unregister(this);
            }
        };

        EventBus.getDefault().register(registerEvent);
        EventBus.getDefault().post(new SnoRequestEvent("saveCustomContact", sno, jsonObject));
    }
}
