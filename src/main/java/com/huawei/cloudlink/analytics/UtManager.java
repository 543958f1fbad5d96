/*
 * Wraps the CommonUtil user-tracking library. Construction copies store files from assets, loads
 * the library and initializes it with log and database paths. applyPublicParam then gathers
 * version, device, display, language and network details into one public parameter set for the
 * library. Per-event records from addApiUserTrack and addUiUserTrack are either sent at once or
 * queued in pendingParams, depending on ready. appId, tenantId and channelId are static and
 * shared, and they reach the library only on the next public parameter update.
 */
package com.huawei.cloudlink.analytics;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.DisplayMetrics;

import com.huawei.cloudlink.tup.TupManager;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.depency.ILoggerHandle;
import com.huawei.hwmfoundation.hook.model.Api;
import com.huawei.hwmfoundation.hook.model.UTEventIdEnum;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmfoundation.utils.MetaData;
import com.huawei.hwmlogger.HCLog;

import commonutil.COMMONUTIL_E_LOG_LEVEL;
import commonutil.CommonUtil;
import commonutil.HwmUtilInitParam;
import commonutil.HwmUtilPublicParam;
import commonutil.HwmUtilSpecialParam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UtManager {

    private static final String TAG = "a";
    /**
     * Used as the app id until getInstance receives a non-empty one.
     */
    private static String appId = "HUAWEI CLOUD Meeting";
    /**
     * While tenantId or channelId is empty, applyPublicParam skips its setter and only logs.
     */
    private static String tenantId = "";
    private static String channelId = "";

    volatile static UtManager instance;

    private ILoggerHandle logger;
    private Application application;

    /**
     * true,ready, false not init ready
     */
    public boolean ready;

    /**
     * 记录没有准备好的用户跟踪日志
     */
    public volatile List<HwmUtilSpecialParam> pendingParams;

    /**
     * Lets the full parameter dump be logged once per instance; later updates log a single line.
     */
    private boolean publicParamLogged;

    private UtManager() {

    }

    /**
     * The first call constructs the instance, and later calls ignore application and logger. Every
     * call still applies a non-empty appId or tenantId, e.g. ("", "t1") keeps appId and sets
     * tenantId to "t1".
     */
    public static synchronized UtManager getInstance(Application application, ILoggerHandle logger, String appId, String tenantId) {
        if (instance == null) {
            instance = new UtManager(application, logger);
        }

        if (!TextUtils.isEmpty(appId)) {
            UtManager.appId = appId;
        }

        if (!TextUtils.isEmpty(tenantId)) {
            UtManager.tenantId = tenantId;
        }

        return instance;
    }


    private void applyPublicParam() {
        // Uses the class lock that the static synchronized getInstance also holds, so appId and
        // tenantId are not read while getInstance is changing them.
        synchronized (UtManager.class) {
            // The version string depends on the lowercased package name: "6.10.5" for one package,
            // "60.10.5" for all others.
            String appVersion = "60.10.5";
            if (Utils.getApp().getPackageName().toLowerCase().equals("com.huawei.cloudlink")) {
                appVersion = "6.10.5";
            }
            String brand = Build.BRAND; //品牌，手机厂商名称
            String deviceModel = Build.MODEL; //手机型号
            String deviceName = Build.DEVICE; //手机设备名称，即机器上的产品的名字
            String manufacturer = Build.MANUFACTURER;//手机系统定制商
            // Arrays.toString yields text such as "[arm64-v8a, armeabi-v7a]".
            String cpu = Arrays.toString(Build.SUPPORTED_ABIS);
            ActivityManager activityManager = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            String totalHuman = "";
            String thresholdHuman = "";
            // The memory figures only feed the log dump below; they are not put into the parameter
            // set.
            if (null != activityManager) {
                activityManager.getMemoryInfo(memInfo);
                totalHuman = Formatter.formatFileSize(Utils.getApp(), memInfo.totalMem);
                thresholdHuman = Formatter.formatFileSize(Utils.getApp(), memInfo.threshold);
            } else {
                HCLog.i(TAG, "invalid activityManager.");
            }
            DisplayMetrics dm = application.getResources().getDisplayMetrics();

            // Gives width*height in pixels, e.g. "1080*2340".
            String resolution = dm.widthPixels + "*" + dm.heightPixels;
            int density = dm.densityDpi;

            String language = LanguageUtil.getLanguage(application);
            String osVersion = Build.VERSION.RELEASE;

            String carrier = "";
            String access = "";
            String accessSubType = "";
            // A non-null result is read as carrier, access type and access subtype at indexes 0 to
            // 2; null leaves all three empty.
            String[] currentNetInfo = DeviceUtil.getCurrentNetInfo(application);
            if (null != currentNetInfo) {
                carrier = currentNetInfo[0];
                access = currentNetInfo[1];
                accessSubType = currentNetInfo[2];
            }

            HwmUtilPublicParam param = new HwmUtilPublicParam();
            param.setVersion(appVersion);

            param.setDeviceId("");
            param.setBrand(brand);
            param.setDeviceModel(deviceModel);
            param.setCpu(cpu);
            param.setResolution(resolution);

            param.setAppId(appId);
            param.setLanguage(language);//客户端语言
            param.setOsName("android"); //操作系统
            param.setOsVersion(osVersion);
            param.setCarrier(carrier);
            param.setAccess(access);
            param.setAccessSubtype(accessSubType);
            if (!TextUtils.isEmpty(tenantId)) {
                param.setTenantId(tenantId);

            } else {
                HCLog.i(TAG, "tenantId null");
            }
            if (!TextUtils.isEmpty(channelId)) {
                param.setChannelId(channelId);
            } else {
                HCLog.i(TAG, "channelId null");
            }
            // Sent on every call, so the network callbacks that call updatePublicParam refresh
            // carrier and access after each change.
            CommonUtil.getInst().UTConfigPublicParam(param);

            if (!publicParamLogged) {
                publicParamLogged = true;
                HCLog.i(TAG, "------------public param------------");
                HCLog.i(TAG, "version:" + appVersion);
                HCLog.i(TAG, "OS:" + "android");
                HCLog.i(TAG, "OSVersion:" + osVersion);
                HCLog.i(TAG, "cpu:" + cpu);
                HCLog.i(TAG, "totalMem :" + totalHuman);
                HCLog.i(TAG, "threshold :" + thresholdHuman);
                HCLog.i(TAG, "deviceId:" + "");
                HCLog.i(TAG, "brand:" + brand);
                HCLog.i(TAG, "deviceModel:" + deviceModel);
                HCLog.i(TAG, "resolution:" + resolution);
                HCLog.i(TAG, "dpi:" + density);
                HCLog.i(TAG, "language:" + language);
                HCLog.i(TAG, "buildTime:2020-10-15 14:22:39");
                HCLog.i(TAG, "CID_BUILD_TAG:m20201015141521");
                HCLog.i(TAG, "device:" + deviceName);
                HCLog.i(TAG, "manufacturer:" + manufacturer);

                HCLog.i(TAG, "channelId:" + channelId);
                HCLog.i(TAG, "------------public param------------");
            } else {
                HCLog.i(TAG, "update public param done.");
            }
        }
    }


    /**
     * Prepares the kmc directory and copies two store files from assets, then loads the library,
     * then initializes it at INFO level with the logger's log path and the files directory as
     * database path.
     */
    private synchronized void initCommonUtil() {
        FileUtil.createOrExistsDirByName(application,"kmc");
        FileUtil.copyAssetsFile(application,"kmcStore.dat");
        FileUtil.copyAssetsFile(application,"kmcStore_bak.dat");

        TupManager.loadCommonUtil();

        CommonUtil inst = CommonUtil.getInst();
        HwmUtilInitParam initParam = new HwmUtilInitParam();
        synchronized (UtManager.class) {
            initParam.setLogLevel(COMMONUTIL_E_LOG_LEVEL.COMMONUTIL_E_LOG_INFO);
            initParam.setLogPath(logger.getLogPath());
            initParam.setDbPath(FileUtil.getFileDirPath(application));
        }

        inst.InitCommonUtil(initParam, null);
    }


    /**
     * application and logger must be assigned before initCommonUtil, which reads both.
     */
    public UtManager(Application application, ILoggerHandle logger) {
        this.application = application;
        this.logger = logger;
        pendingParams = new ArrayList<>();

        // channelId is static, so each construction overwrites it for every instance.
        channelId = getChannelId(application);
        initCommonUtil();
    }

    public void updatePublicParam(){
        applyPublicParam();
    }


    public void setLogPath(String path) {
        // Passed straight to the library; later init parameters are not changed.
        CommonUtil.getInst().SetLogPath(path);
    }

    /**
     * While ready is false, records pile up in pendingParams, an unsynchronized ArrayList, instead
     * of reaching the library.
     */
    private void addUserTrack(HwmUtilSpecialParam param) {
        if (!ready) {
            pendingParams.add(param);
        } else {
            CommonUtil inst = CommonUtil.getInst();
            int ret = inst.UTAddUserTrack(param);
            checkTrackResult(ret);
        }
    }

    private void checkTrackResult(int ret) {
        // Any non-zero code is only logged, and the record is not retried.
        if (ret != 0) {
            HCLog.e(TAG, "userTrack failed.");
        }
    }

    /**
     * api调用时间
     *
     * @param api       接口
     * @param useTime   耗时，毫秒
     * @param isSuccess 状态
     */
    public void addApiUserTrack(Api api, long useTime, String isSuccess) {


        HwmUtilSpecialParam param = new HwmUtilSpecialParam();
        String apiStr = api.getApiName();
        // Keeps the text after the first underscore, e.g. "conf_join" gives "join"; with no
        // underscore, indexOf returns -1, so the whole name is kept.
        String apiName = apiStr.substring(apiStr.indexOf("_") + 1);
        param.setEventId(UTEventIdEnum.UT_API.getEventId());
        param.setArg1("ut_event_android_api");
        param.setArg2(apiName);
        // Produces JSON such as {"result":"true","spendTime":"230"}; if put fails, whatever was
        // added so far is still sent.
        JSONObject args = new JSONObject();
        try {
            args.put("result", isSuccess);
            args.put("spendTime", Long.toString(useTime));
        } catch (JSONException e) {
            HCLog.e(TAG, "[addApiUserTack]: " + e.toString());
        }

        param.setArgs(args.toString());
        addUserTrack(param);

    }

    /**
     * 界面用户行为跟踪
     */
    public void addUiUserTrack(String oper, String arg1, String arg2) {
        HwmUtilSpecialParam param = new HwmUtilSpecialParam();
        param.setEventId(UTEventIdEnum.UT_UI.getEventId());
        param.setArg1(oper);
        param.setArg2(arg1);
        // arg3 is set only when non-empty, so page-start records, which pass null, carry just
        // event and page.
        if (!TextUtils.isEmpty(arg2)) {
            param.setArg3(arg2);
        }
        addUserTrack(param);
    }

    private static String getChannelId(Context context) {
        String channelId = MetaData.getMetaDataValue(context, "CHANNEL_ID");
        // Falls back to "uiSdk" when the CHANNEL_ID manifest meta-data is missing or empty.
        return TextUtils.isEmpty(channelId) ? "uiSdk" : channelId;
    }
}
