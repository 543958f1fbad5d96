/*
 * Receives broadcasts from the JPush SDK and logs them by action. onReceive first dumps every
 * extra through printBundle, then branches on the intent action. Each branch only logs, apart from
 * custom messages, which are handed to processCustomMessage. Any exception thrown along the way
 * ends handling of that broadcast with nothing further logged.
 */
package app.pelnoto.vision.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import cn.jpush.android.helper.Logger

import org.json.JSONException
import org.json.JSONObject

class MyPushReceiver : BroadcastReceiver() {
    private val TAG = "Jpush"

    override fun onReceive(context: Context, intent: Intent) {
        try {
            val extras = intent.extras
            // The !! on extras means an intent with no extras throws here, and the catch below
            // drops the broadcast before any action is checked.
            Log.i(TAG, "[MyReceiver] onReceive - " + intent.action + ", extras: " + printBundle(extras!!))
            if ("cn.jpush.android.intent.REGISTRATION" == intent.action) {
                val regId = extras.getString("cn.jpush.android.REGISTRATION_ID")
                // A registration broadcast with no REGISTRATION_ID throws on !! and is dropped by
                // the catch.
                Log.i(TAG, "[MyReceiver] 接收Registration Id : " + regId!!)
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED" == intent.action) {
                Log.i(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + extras.getString("cn.jpush.android.MESSAGE")!!)
                processCustomMessage(context, extras)
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED" == intent.action) {
                Log.i(TAG, "[MyReceiver] 接收到推送下来的通知")
                // getInt returns 0 when the ID key is absent, so a missing ID is logged as 0.
                val notifactionId = extras.getInt("cn.jpush.android.NOTIFICATION_ID")
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: $notifactionId")
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED" == intent.action) {
                Log.i(TAG, "[MyReceiver] 用户点击打开了通知")
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK" == intent.action) {
                Log.i(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + extras.getString("cn.jpush.android.EXTRA")!!)
            } else if ("cn.jpush.android.intent.CONNECTION" == intent.action) {
                // The connection flag is read from the intent itself rather than from extras, and
                // defaults to false when absent.
                val connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false)
                Log.i(TAG, "[MyReceiver]" + intent.action + " connected state change to " + connected)
            } else {
                // A null action fails every comparison above and reaches this branch, where !!
                // throws and the catch ends handling.
                Log.i(TAG, "[MyReceiver] Unhandled intent - " + intent.action!!)
            }
        } catch (e: Exception) {
        }
    }

    // 打印所有的 intent extra 数据
    private fun printBundle(bundle: Bundle): String {
        val sb = StringBuilder()
        // Builds one "key:…, value:…" line per extra, reading the ID and connection keys with
        // typed getters and the rest through the generic get.
        for (key in bundle.keySet()) {
            if (key == "cn.jpush.android.NOTIFICATION_ID") {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key))
            } else if (key == "cn.jpush.android.CONNECTION_CHANGE") {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key))
            } else if (key == "cn.jpush.android.EXTRA") {
                // An empty or missing EXTRA string adds no line for that key; it is only noted in
                // the SDK log.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data")
                    continue
                }
                try {
                    // Each JSON field becomes its own line under the EXTRA key. For example,
                    // {"a":"1","b":"2"} adds two lines. If the JSON does not parse, the
                    // constructor throws before anything is appended, so the key adds no lines.
                    val json = JSONObject(bundle.getString("cn.jpush.android.EXTRA"))
                    val it = json.keys()
                    while (it.hasNext()) {
                        val myKey = it.next()
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]")
                    }
                } catch (e: JSONException) {
                    Logger.e(TAG, "Get message extra JSON error!")
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle[key])
            }
        }
        return sb.toString()
    }

    private fun processCustomMessage(context: Context, bundle: Bundle) {
    }


}
