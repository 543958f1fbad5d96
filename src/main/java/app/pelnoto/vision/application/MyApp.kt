/*
 * Prepares process-wide state at startup. onCreate stores the instance and gives Preference the
 * application context. It then initializes the HTTP client, update checker, WeChat registration,
 * QR scanning, meeting SDK, Mob and JPush, in that order. The companion object exposes the
 * instance and a set of properties delegated to Preference, each keyed by a PreConst constant.
 */
package app.pelnoto.vision.application

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.multidex.MultiDex

import app.pelnoto.vision.R
import app.pelnoto.vision.handler.CustomAddAttendeesHandle
import app.pelnoto.vision.handler.CustomNotifyHandler
import app.pelnoto.vision.handler.MyDeviceStrategyWhenConfAccept
import app.pelnoto.vision.util.OKHttpUpdateHttpService
import app.pelnoto.vision.util.PreConst
import app.pelnoto.vision.util.Preference

import cn.jpush.android.api.JPushInterface

import com.huawei.cloudlink.db.DBConfig
import com.huawei.cloudlink.openapi.GalbeVik
import com.huawei.cloudlink.openapi.OpenSDKConfig
import com.huawei.hwmconf.presentation.dependency.INotificationStrategy
import com.mob.MobSDK
import com.tamsiree.rxkit.RxTool
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.uuzuche.lib_zxing.activity.ZXingLibrary
import com.xuexiang.xupdate.XUpdate
import com.zhy.http.okhttp.OkHttpUtils

import okhttp3.OkHttpClient

class MyApp : Application() {

    /**
     * MultiDex is installed on the base context before the superclass attaches it, so classes in
     * secondary dex files can load by the time onCreate runs.
     */
    override fun attachBaseContext(base: Context) {
        MultiDex.install(base)
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        // Assigned before any setup call so that code reached from those calls can already read
        // MyApp.instance; regToWx registers its receiver through it.
        instance = this
        super.onCreate()
        Preference.setContext(applicationContext)
        RxTool.init(this)
        initJPush()
        initOKHttpUtils()
        initUpdate()
        regToWx()
        ZXingLibrary.initDisplayOpinion(this)
        initHWMeeting()
        MobSDK.init(this, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET")
        JPushInterface.setDebugMode(true)
        JPushInterface.init(this)
    }

    private fun initJPush() {

    }

    /**
     * Registers the app id with WeChat once now, and again each time the refresh broadcast
     * arrives, using the same api handle captured by the receiver.
     */
    private fun regToWx() {
        var api: IWXAPI? = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true)
        api?.registerApp("YOUR_WX_APP_ID")
        instance.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // 将该app注册到微信
                api?.registerApp("YOUR_WX_APP_ID")
            }
        }, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"))
    }


    /**
     * Builds a client with default builder settings and installs it as the shared client for
     * OkHttpUtils.
     */
    private fun initOKHttpUtils() {
        val okhttpClient = OkHttpClient.Builder()
            .build()
        OkHttpUtils.initClient(okhttpClient)
    }

    /**
     * Update checks are manual rather than automatic, and init runs only after every option has
     * been set on the builder.
     */
    private fun initUpdate() {
        XUpdate.get()
            .debug(false)
            .isWifiOnly(false)                                               //不只在wifi下检查版本更新
            .isGet(true)                                                     //使用get请求检查版本
            .isAutoMode(false)
            .setOnUpdateFailureListener { error ->
                error.code
            }
            .supportSilentInstall(true)                                         //设置是否支持静默安装
            .setIUpdateHttpService(OKHttpUpdateHttpService())     //实现网络请求功能
            .init(this)
    }

    /**
     * All handlers and the notification strategy are attached to config before GalbeVik.init
     * receives it; the server address and port come from DBConfig.Default.
     */
    private fun initHWMeeting() {
        val config = OpenSDKConfig(this)
            .setAppId("YOUR_HWM_APP_ID")
            .setNeedConfChat(true)
            .setNeedScreenShare(true)
            .setNeedFeedback(true)
            .setServerAddress(DBConfig.Default.getServerAddress()) //华为云平台
            .setServerPort(DBConfig.Default.getServerPort()) //端口号

        //通知回调处理
        val callback = CustomNotifyHandler()
        //处理接受会议的代理
        val deviceProxy = MyDeviceStrategyWhenConfAccept()
        //处理邀请的代理
        val addHandle = CustomAddAttendeesHandle()
        config.setNotifyHandler(callback)
        config.setDeviceStrategyWhenConfAccept(deviceProxy)
        config.setAddAttendeesHandle(addHandle)
        config.setNotificationStrategy(object : INotificationStrategy {
            override fun resSmallIcon(): Int {
                return R.mipmap.ic_launcher
            }
        })
        GalbeVik.init(this, config)
    }

    companion object {
        @get:JvmName("app") lateinit var instance: MyApp
            private set
        fun getInstance() = instance

        /**
         * Each property delegates to Preference with a PreConst key and a default value whose type
         * (Boolean, String or Int) fixes the property's type.
         */
        var mIsFirst by Preference(PreConst.IS_FIRST_ENTER_APP, true)
        var mToken by Preference(PreConst.TOKEN, "")
        var mRole by Preference(PreConst.ROLE, 1)
        var mMsgId by Preference(PreConst.MSG_ID, "")
        var mMobile by Preference(PreConst.MOBILE, "")
        var mUserId by Preference(PreConst.USER_ID, "")
    }

}
