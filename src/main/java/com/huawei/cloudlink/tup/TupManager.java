/*
 * Starts the native conference, login and IM SDKs lazily and forwards JSON commands to them.
 * Commands sent through sendCMD are posted to the main looper, so checkInit, the one-time
 * initialize and those hwmService.sendMsg calls run on the main thread in posting order.
 * initialize loads the native libraries, starts HwmService with a callback that hands each
 * notification to TupCallbackManager, configures the conference interface from preferences, assets
 * and device type, then starts IM unless TupConfig turns conf chat off. TupHelper must already
 * hold the Application, since every setup step reads it from there.
 */
package com.huawei.cloudlink.tup;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.AudioDeviceAndroid;
import com.huawei.cloudlink.tup.callback.CallBackId;
import com.huawei.cloudlink.tup.callback.TupCallbackManager;
import com.huawei.cloudlink.tup.model.DomainIpPairModel;
import com.huawei.cloudlink.tup.model.DomainIpPairModelMapper;
import com.huawei.cloudlink.tup.model.Sno;
import com.huawei.cloudlink.tup.model.TupParam;
import com.huawei.conflogic.HwmConfInitParam;
import com.huawei.conflogic.HwmConfInterface;
import com.huawei.conflogic.HwmDomainIpPair;
import com.huawei.conflogic.HwmNetworkTerminalInfo;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.AssertUtil;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmfoundation.utils.WLAudioRouterManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.imsdk.HwMClient;
import com.huawei.videoengine.JNIBridge;

import galbevik.HwmService;
import galbevik.NotifyCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import tupsdk.TupCallManager;

public class TupManager {
    /**
     * Preference key for the srModels version last copied; it is compared with the version file in
     * assets.
     */
    private static final String SRMODELS_VERSION = "srModels_version";
    private static final String SRMODELS_VERSION_FILENAME = "srModels/version.txt";
    /**
     * Preference key for the directory the srModels folder was copied to, later handed to the
     * conference interface.
     */
    private static final String SRMODELS_PATH = "srModels_path";
    private static final String SRMODELS_FILEPATH = "srModels/";
    private static volatile TupManager instance = null;
    /**
     * Guards loadCommonUtil only; loadSdkLibrary loads hwm_utils on its own without reading this
     * flag.
     */
    private static boolean hasLoadCommonUtil;
    static final String TAG = TupManager.class.getSimpleName();

    /**
     * Passes each native notification, with its command id and payload, to TupCallbackManager.
     */
    private NotifyCallback notifyCallback = new NotifyCallback() {
        @Override
        public void onNotify(int cmd, String s) {
            TupCallbackManager.getInstance().trigeCallback(cmd, s);
        }
    };

    private HwmService hwmService;

    static {
        // Runs when the class is first initialized, so hwm_sdk is loaded before any other library
        // this class loads.
        System.loadLibrary("hwm_sdk");
    }

    private TupManager() {
        HCLog.i(TAG, " new TupManager " + this);
    }

    public static TupManager getInstance() {
        if (instance == null) {
            synchronized (TupManager.class) {
                if (instance == null) {
                    instance = new TupManager();
                }
            }
        }
        return instance;
    }

    /**
     * Created lazily with double-checked locking; volatile so other threads see the constructed
     * Handler.
     */
    private volatile Handler mainHandler;

    private Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (TupManager.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    public static void loadCommonUtil() {
        if (!hasLoadCommonUtil) {
            System.loadLibrary("hwm_utils");
            hasLoadCommonUtil = true;
        }
    }

    /**
     * Runs once, from checkInit. The steps go in a fixed order: libraries, then the service, then
     * conference and IM setup that use the objects the earlier steps set up.
     */
    private void initialize() {
        HCLog.i(TAG, "start initialize TupManager ");
        loadSdkLibrary();
        initHwmService();
        initConfSdk();
        initImSdk();
        HCLog.i(TAG, "end init TupManager ");
    }

    private void loadSdkLibrary() {
        System.loadLibrary("hwm_utils");
        System.loadLibrary("hwm_login");
        System.loadLibrary("hwm_conf");

        // TupConf is loaded only when screen share is enabled in TupConfig.
        if (TupConfig.isNeedScreenShare()) {
            System.loadLibrary("TupConf");
        }
    }

    private void initHwmService() {
        String logPath = Foundation.getLogger().getLogPath();
        // Holds {"log_path": logPath}; if put fails the error is only logged and "{}" is sent to
        // the service.
        JSONObject confParam = new JSONObject();
        try {
            confParam.put("log_path", logPath);
        } catch (JSONException e) {
            HCLog.e(TAG, "failed to set conf log path: " + e.toString());
        }
        boolean rtcEnable = false;
        HCLog.i(TAG, "rtcEnable " + rtcEnable + " ");
        hwmService = HwmService.getInstance();
        // Gives the service the log directory, the app files directory, the conf JSON and the
        // callback that receives all notifications.
        hwmService.startService(logPath, FileUtil.getFileDirPath(TupHelper.getInstance().getApp()), confParam.toString(), notifyCallback);
        JNIBridge.setJniType(1);
        AudioDeviceAndroid.setJniType(1);
        TupCallManager tupCallManager = new TupCallManager(TupHelper.getInstance().getApp());
        tupCallManager.onlyLoadLibForTE();
        tupCallManager.setAndroidObjects();

        AudioDeviceAndroid.SetContext(TupHelper.getInstance().getApp());
        HwmConfInterface.getInstance().SetAndroidObjects(TupHelper.getInstance().getApp());
    }

    private void initConfSdk() {
        boolean isTV = false;
        HCLog.i(TAG, " initConfSdk  isTV: " + isTV);
        //拷贝资源文件
        AssertUtil.copyAssertFiles(TupHelper.getInstance().getApp());
        HwmConfInitParam hwmConfInitParam = new HwmConfInitParam();
        // A saved domain/IP mapping stored as JSON becomes the init param's IP list; e.g. three
        // mapped pairs set ipList with ipListLen 3. With no saved value neither is set; when Gson
        // yields null only length 0 is set.
        String domainIpPair = PreferenceUtils.read("mjet_preferences", "domainippair", "", TupHelper.getInstance().getApp());
        if (!TextUtils.isEmpty(domainIpPair)) {
            DomainIpPairModel domainIpPairModel = new Gson().fromJson(domainIpPair, DomainIpPairModel.class);
            if (domainIpPairModel != null) {
                HCLog.i(TAG, " domainIpPairModel: " + domainIpPairModel.toString());
                List<HwmDomainIpPair> list = new DomainIpPairModelMapper().transform(domainIpPairModel);
                hwmConfInitParam.setIpList(list);
                hwmConfInitParam.setIpListLen(list.size());
            } else {
                hwmConfInitParam.setIpListLen(0);
            }
        }
        hwmConfInitParam.setConfName("test");
        hwmConfInitParam.setLogPath(Foundation.getLogger().getLogPath());
        hwmConfInitParam.setPicturePath(FileUtil.getFileDirPath(TupHelper.getInstance().getApp()) + "/default_camera.bmp");
        hwmConfInitParam.setCachePath(FileUtil.getFileDirPath(TupHelper.getInstance().getApp()) + "tmp");
        //将铃声拷贝到指定路径
        Foundation.getThreadHandle().start(new Runnable() {
            @Override
            public void run() {
                copyRingFiles(TupHelper.getInstance().getApp());
            }
        });
        hwmConfInitParam.setRingPath(FileUtil.getFileDirPath(TupHelper.getInstance().getApp()) + "/");
        HwmNetworkTerminalInfo hwmNetworkTerminalInfo = new HwmNetworkTerminalInfo();
        HCLog.i(TAG, "Configuration : " + TupHelper.getInstance().getApp().getResources().getConfiguration().toString());
        // Matex is checked before TV, and plain android is the fallback.
        if (LayoutUtil.isMatex()) {
            HCLog.i(TAG, "set android_matexx");
            hwmNetworkTerminalInfo.setType("android_matex");
        } else if (LayoutUtil.isTVScreen(TupHelper.getInstance().getApp())) {
            hwmNetworkTerminalInfo.setType("android_box");
        } else {
            hwmNetworkTerminalInfo.setType("android");
        }
        hwmNetworkTerminalInfo.setVersion("6.2.2");
        hwmConfInitParam.setTerminalInfo(hwmNetworkTerminalInfo);

        // 如果本地记录的srModels版本与assets中的不同，则拷贝srModels目录
        String srModelVersionLocal = PreferenceUtils.read("mjet_preferences", SRMODELS_VERSION, "0", TupHelper.getInstance().getApp());
        String srModelVersionAsset = FileUtil.readAssetsFileContent(TupHelper.getInstance().getApp(), SRMODELS_VERSION_FILENAME);
        if (!srModelVersionLocal.equals(srModelVersionAsset)) {
            PreferenceUtils.save("mjet_preferences", SRMODELS_VERSION, srModelVersionAsset, TupHelper.getInstance().getApp());
            PreferenceUtils.save("mjet_preferences", SRMODELS_PATH, FileUtil.getExternalFilesDir(TupHelper.getInstance().getApp()) + "/" + SRMODELS_FILEPATH, TupHelper.getInstance().getApp());
            AssertUtil.copyAssetFolders(TupHelper.getInstance().getApp());
        }
        // Empty when no copy has ever been recorded.
        String srModulePath = PreferenceUtils.read("mjet_preferences", SRMODELS_PATH, "", TupHelper.getInstance().getApp());
        HwmConfInterface.getInstance().setSrModulesPath(srModulePath);

        HwmConfInterface.getInstance().initParam(hwmConfInitParam);

        // Only on Matex: fold state 0 for the large screen, 1 otherwise.
        if (LayoutUtil.isMatex()) {
            if (LayoutUtil.isMatexLargeScreen(TupHelper.getInstance().getApp())) {
                HCLog.i(TAG, "initConfSdk setDevFoledState 0");
                HwmConfInterface.getInstance().setDevFoledState(0);
            } else {
                HCLog.i(TAG, "initConfSdk setDevFoledState 1");
                HwmConfInterface.getInstance().setDevFoledState(1);
            }
        }
        // The same hwmNetworkTerminalInfo object, already passed to initParam above, is changed to
        // android_pc_freeform and sent in a new HwmConfInitParam to setPlatformType.
        if (LayoutUtil.isUsePcfreeform(TupHelper.getInstance().getApp())) {
            HwmConfInitParam confParam = new HwmConfInitParam();
            hwmNetworkTerminalInfo.setType("android_pc_freeform");
            confParam.setTerminalInfo(hwmNetworkTerminalInfo);
            HwmConfInterface.getInstance().setPlatformType(confParam);
        }
        boolean isBluetooth = false;
        // A wired headset counts the same as Bluetooth; either one reports 1 to
        // setHasOtherAudioDev.
        WLAudioRouterManager.AudioDeviceConnection audioDeviceConnection = WLAudioRouterManager.getInstance().isHeadSetOrBluetoothConnect(TupHelper.getInstance().getApp());
        HwmConfInterface.getInstance().switchAudioAutoRouter(0);
        if (audioDeviceConnection == WLAudioRouterManager.AudioDeviceConnection.CONNECTION_BLUETOOTH ||
                audioDeviceConnection == WLAudioRouterManager.AudioDeviceConnection.CONNECTION_HEADSET) {
            isBluetooth = true;
        }

        HwmConfInterface.getInstance().setHasOtherAudioDev(isBluetooth ? 1 : 0);
    }

    private void initImSdk() {
        HCLog.i(TAG, " enter initImSdk ");
        // IM setup is skipped entirely when TupConfig turns conf chat off.
        if (!TupConfig.isNeedConfChat()) {
            HCLog.i(TAG, " no need conf chat ");
            return;
        }
        // ecs.log is appended directly to the logger path with no separator added.
        String ecsPath = Foundation.getLogger().getLogPath() + "ecs.log";
        boolean isSuccess = HwMClient.getInstance().hwMInit(TupHelper.getInstance().getApp(), 4, ecsPath, false, 100);
        HCLog.i(TAG, " leave initImSdk isSuccess: " + isSuccess);
    }

    /**
     * Moves the service log, the conference log and the native SQLite log path to the logger's
     * current path. The two service steps are skipped until initialize has created hwmService, but
     * the conference interface is updated in any case.
     */
    public void changeTupLog() {
        if (hwmService != null) {
            HCLog.i(TAG, " change log work: " + Foundation.getLogger().getLogPath());
            hwmService.startLog(Foundation.getLogger().getLogPath());
        }
        HwmConfInterface.getInstance().setLogPath(Foundation.getLogger().getLogPath());
        if (hwmService != null) {
            // Built by hand as JSON text, with a fresh sequence number from Sno.buildSno.
            String confMsg = "{\"cmd\":90,\"sno\":" + Sno.buildSno() + ",\"description\":\"tup_sqlite_update_logpath\",\"param\":{\"_logpath\":\"" + Foundation.getLogger().getLogPath() + "\"}}";
            hwmService.sendMsg(80, confMsg);
        }
    }

    /**
     * Registers the callback id with its timer and response key before the command is queued, so
     * it exists before any reply can arrive.
     */
    public void sendCmdForJs(int confCallbackId, int timerId, String rspKey, int cmd, String param) {
        CallBackId.buildCallbackId(confCallbackId, timerId, rspKey);
        sendCMD(cmd, param);
    }

    public void sendCmdForNative(int cmd, TupParam param) {
        // Marks the response key as belonging to native code rather than JS before sending.
        CallBackId.addCallbackId(param.getRspKey(), "native");
        sendCMD(cmd, param.toString());
    }

    public void sendCMD(int cmd, String param) {
        // Queued on the main looper, so callers on any thread get the same ordering and init
        // happens on the main thread.
        getMainHandler().post(() -> {
            // The first command sent triggers the whole SDK initialization.
            checkInit();
            // Still null if initialize failed before HwmService was obtained; the command is then
            // dropped.
            if (hwmService != null) {
                HCLog.d(TAG, param);
                hwmService.sendMsg(cmd, param);
            }
        });
    }

    public void checkInit() {
        // The flag is set before initialize runs, so a failure partway through is not retried by
        // later commands.
        if (!TupHelper.getInstance().isInit()) {
            TupHelper.getInstance().setInit(true);
            initialize();
        }
    }

    /**
     * Copies five ring and tone wav files from assets; runs on a worker thread started by
     * initConfSdk.
     */
    private void copyRingFiles(Context context) {
        HCLog.i(TAG, " enter importRingFiles ");
        FileUtil.copyAssetsFile(context, "dingdong.wav");
        FileUtil.copyAssetsFile(context, "In.wav");
        FileUtil.copyAssetsFile(context, "mute.wav");
        FileUtil.copyAssetsFile(context, "ring.wav");
        FileUtil.copyAssetsFile(context, "unmute.wav");
    }
}
