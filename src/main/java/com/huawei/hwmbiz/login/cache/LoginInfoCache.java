/*
 * Keeps the logged-in user's LoginInfoModel in memory on top of AbsCache, loads it through
 * LoginInfoImpl, and is the one place where login results are written to that model, saved and
 * broadcast. Login status updates arrive through updateLoginInfoV1, which copies them into a
 * LoginInfoData and queues a lazy updateInfoData observable. One background worker subscribes to
 * queued updates one at a time, using the block queue as a single permit, so the next update
 * starts only after the previous one completes, fails or times out. checkInfoData does the work:
 * it posts sticky EventBus states, sets fields on the cached model and returns key/value JSON
 * entries, which are then saved through LoginInfoImpl. The public getters read the cached model
 * after checkLoadData, and the Block variants wait for the matching sticky EventBus event when the
 * cached field is empty.
 */
package com.huawei.hwmbiz.login.cache;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.cloudlink.db.impl.PrivateDB;
import com.huawei.hwmbiz.Login;
import com.huawei.hwmbiz.eventbus.CorpIdState;
import com.huawei.hwmbiz.eventbus.CorpTypeState;
import com.huawei.hwmbiz.eventbus.CtdUrlState;
import com.huawei.hwmbiz.eventbus.ImLoginInfo;
import com.huawei.hwmbiz.eventbus.ImState;
import com.huawei.hwmbiz.eventbus.IsMultiDeviceLoginedState;
import com.huawei.hwmbiz.eventbus.LoginStatus;
import com.huawei.hwmbiz.eventbus.OneboxAddressState;
import com.huawei.hwmbiz.eventbus.PushUrlState;
import com.huawei.hwmbiz.eventbus.ServerPortState;
import com.huawei.hwmbiz.eventbus.ServerUportalAddresState;
import com.huawei.hwmbiz.eventbus.ServerUportalPortState;
import com.huawei.hwmbiz.eventbus.SipState;
import com.huawei.hwmbiz.eventbus.TokenState;
import com.huawei.hwmbiz.eventbus.UuidState;
import com.huawei.hwmbiz.login.impl.LoginInfoImpl;
import com.huawei.hwmbiz.login.impl.LoginSettingImpl;
import com.huawei.hwmbiz.login.model.LoginInfoModel;
import com.huawei.hwmbiz.login.model.LoginIntent;
import com.huawei.hwmbiz.setting.api.impl.PublicConfigImpl;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.cache.AbsCache;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.lock.AtomicSyncLock;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import loginlogic.LOGINLOGIC_E_CONF_SERVER_TYPE;
import loginlogic.LOGINLOGIC_E_HAS_IM;
import loginlogic.LoginStatusInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @className: LoginInfoCache
 * @description: 登录信息缓存。
 * 1 提供登录信息的一些内存缓存的更新
 * 2 提供登录信息数据的更新
 * 所有登录信息更新调用此接口，不用单独更新缓存
 */
public class LoginInfoCache extends AbsCache<LoginInfoModel> {
    /**
     * Log tag used by every HCLog call in this class.
     */
    static final String TAG = LoginInfoCache.class.getSimpleName();

    /**
     * Preference file name used with IS_FREE_USER when checkInfoData stores whether isFreeUser
     * equals 1.
     */
    private static final String LOGIN_PREFERENCE = "mjet_preferences";

    private static final String IS_FREE_USER = "isFreeUser";

    /**
     * Application context passed on to LoginInfoImpl, PrivateDB, PublicConfigImpl,
     * LoginSettingImpl and PreferenceUtils.
     */
    private final Application application;

    /**
     * Makes setCrashUserId act only once per instance; it is read and written only inside that
     * synchronized method.
     */
    private boolean hasSetCrashUserId;

    /**
     * Set to true by updateDbMicAndCamera before it starts its updates, so later updateInfoData
     * runs skip the mic and camera refresh.
     */
    private boolean dbConfigUpdated;

    /**
     * Pending updateInfoData observables added by updateLoginInfoV1; they are cold, so nothing in
     * them runs until the worker in executeQueue takes and subscribes them.
     */
    private LinkedBlockingQueue<Observable<Boolean>> actionQueue;

    /**
     * Used as a single permit: the worker puts one TRUE at start, takes it before each action and
     * puts it back only when that action errors or completes, so at most one queued action runs at
     * a time.
     */
    private LinkedBlockingQueue<Boolean> block;

    /**
     * Tells whether the worker thread has been started; cleared when the worker is interrupted, so
     * checkExecuteQueue can start a new one.
     */
    private AtomicBoolean isRunning = new AtomicBoolean(false);

    /**
     * Lock consulted by debugInfoPrint; each branch of that method ends with tryUnlock.
     */
    private AtomicSyncLock debugInfoPrintLock = new AtomicSyncLock("debugInfoPrintLock");

    public LoginInfoCache(Application application) {
        super("loadLoginInfo");
        this.application = application;
        // Both queues must exist before checkExecuteQueue, because the worker thread takes from
        // them as soon as it starts.
        actionQueue = new LinkedBlockingQueue<>();
        block = new LinkedBlockingQueue<>();

        checkExecuteQueue();
    }

    /**
     * Instance lookup is delegated to ApiFactory with this class and the application; the method
     * is synchronized on the class.
     */
    public static synchronized LoginInfoCache getInstance(Application application) {
        return ApiFactory.getInstance().getCacheInstane(LoginInfoCache.class, application);
    }

    /**
     * Empty hook: nothing is prepared before AbsCache stores new data.
     */
    @Override
    protected void beforeSetNewCacheData(LoginInfoModel cacheData) {
    }

    /**
     * Used when the cache has to be loaded: reads all stored login info through LoginInfoImpl.
     */
    @Override
    protected Observable<LoginInfoModel> forceLoad() {
        return LoginInfoImpl.getInstance(application).queryAllLoginInfo();
    }

    /**
     * 更新首次登录完成后返回的用户uuid、IM权限和免费TV用户信息，并保存登录信息
     *
     */
    public Observable<Boolean> updateLoginCompletedResult(String userUuid, LOGINLOGIC_E_HAS_IM hasIm,
            boolean isFreeUserTV) {
        // An empty uuid returns an observable that completes with no value, and nothing is changed
        // or saved.
        if (TextUtils.isEmpty(userUuid)) {
            return Observable.empty();
        }
        // The work runs on subscription: the cache is loaded, the fields are updated, then the
        // array is saved under the uuid. The save result is forwarded with onNext and failures
        // with onError; no onComplete is forwarded.
        return Observable.create(e -> checkLoadData()
                .map(loginInfoModel -> {
                    JSONArray array = new JSONArray();
                    try {
                        HCLog.i(TAG, "[updateLoginCompletedResult] hasIm: " + hasIm + ",  uuid : "
                                + StringUtil.formatString(userUuid));
                        if (!TextUtils.isEmpty(userUuid)) {
                            EventBus.getDefault().postSticky(new UuidState(userUuid));
                            getCacheData().setUserUuid(userUuid);
                        }
                        // Only a known hasIm is added to the saved array; with
                        // LOGINLOGIC_E_HAS_IM_UNKNOWN the array stays empty and saveLoginInfo is
                        // still called with it.
                        if (hasIm != LOGINLOGIC_E_HAS_IM.LOGINLOGIC_E_HAS_IM_UNKNOWN) {
                            JSONObject jsonObject = new JSONObject().put("key", "hasIM")
                                    .put("value", hasIm);
                            array.put(jsonObject);
                            getCacheData().setHasIM(hasIm == LOGINLOGIC_E_HAS_IM.LOGINLOGIC_E_HAS_IM_YES);
                        }
                        // The TV free-user flag is kept in memory only and is not added to the
                        // saved array.
                        getCacheData().setFreeUserTV(isFreeUserTV);
                    } catch (JSONException jsonException) {
                        // A JSON error is only logged, and the array built so far is still saved.
                        HCLog.i(TAG, "get Exception " + jsonException.toString());
                    }
                    return array;
                }).flatMap(array -> LoginInfoImpl.getInstance(application).saveLoginInfo(userUuid, array))
                .subscribe(b -> {
                    HCLog.i(TAG, "saveLoginInfo success" + String.valueOf(b));
                    e.onNext(b);
                }, t -> {
                    HCLog.i(TAG, "updateLoginCompletedResult failed: " + t.toString());
                    e.onError(t);
                }));
    }

    private void checkExecuteQueue() {
        HCLog.i(TAG, "executeQueue, checkExecuteQueue isRunning: " + isRunning);
        // Starts the worker only when isRunning is false; called from the constructor and from
        // updateLoginInfoV1 before each enqueue.
        if (!isRunning.get()) {
            executeQueue();
        }
    }

    private void executeQueue() {
        HCLog.i(TAG, "executeQueue enter");
        // Set before the thread is started, so checkExecuteQueue calls made in the meantime see
        // the worker as running.
        isRunning.set(true);

        Foundation.getThreadHandle().start(() -> {
            HCLog.i(TAG, "executeQueue thread in");
            try {
                // Seeds the single permit so the first action can run.
                block.put(Boolean.TRUE);
                while (true) {
                    HCLog.i(TAG, "executeQueue, wait lock");
                    // Waits until the previous action has returned the permit; on the first pass
                    // it takes the seeded one.
                    block.take();
                    HCLog.i(TAG, "executeQueue, wait action finish");
                    // Blocks until updateLoginInfoV1 queues an action.
                    Observable<Boolean> action = actionQueue.take();
                    // The hash code only identifies the action, so these logs can be matched with
                    // the "add to queue" log in updateLoginInfoV1.
                    int hashCode = action.hashCode();
                    // If 10000 ms pass with no next event from the action, timeout raises an
                    // error; the error handler then returns the permit, so one stuck action cannot
                    // stall the queue.
                    action.timeout(10000, TimeUnit.MILLISECONDS)
                            .subscribe(b -> {
                                        HCLog.i(TAG, "executeQueue, subscribe action finished :" + hashCode);
                                    },
                                    t -> {
                                        HCLog.i(TAG, "executeQueue, throwable action finished :" + hashCode
                                                + " , exception: "
                                                + t.toString());
                                        block.put(Boolean.TRUE);
                                    },
                                    () -> {
                                        HCLog.i(TAG, "executeQueue, finish tasks :" + hashCode);
                                        block.put(Boolean.TRUE);
                                    });
                }
            } catch (InterruptedException ex) {
                // Interrupting the worker ends it: the flag is cleared and both queues are
                // emptied, which drops any pending actions. The next updateLoginInfoV1 then starts
                // a new worker through checkExecuteQueue.
                HCLog.e(TAG, "executeQueue exceptuon: " + ex.toString() + " , " + ex.toString());
                isRunning.set(false);
                block.clear();
                actionQueue.clear();
                HCLog.i(TAG, "executeQueue thread out");
            }
        });
        HCLog.i(TAG, "executeQueue out");
    }

    /**
     * 将首次登录获取登录信息、以及允许进入会议情况后需要持久化的信息构造成一个JSONArray
     *
     * @param datas LoginInfoData 登录、入会信息
     * @return JSONArray 将首次登录获取登录信息、以及允许进入会议情况后需要持久化的信息构造成一个JSONArray
     * @throws JSONException throws JSONException
     */
    private JSONArray checkInfoData(LoginInfoData datas) throws JSONException {
        // Applies one LoginInfoData to memory and the event bus and returns the entries to
        // persist, each a {"key","value"} JSONObject. isFreeUser, conf_server_type and isBindPhone
        // are added every time; hasIM, serverUri, serverPort and corpId are added only when known
        // or non-empty. getCacheData is used directly, so this runs after checkLoadData in
        // updateInfoData.
        JSONArray array = new JSONArray();
        // loginstatus is an ordinal taken from LoginStatusInfo in updateLoginInfoV1 and used as an
        // index into LoginInfoModel.LoginStatus.values(), so it must lie within that array's
        // length.
        LoginStatusCache.setLoginStatus(LoginInfoModel.LoginStatus.values()[datas.loginstatus]);
        HCLog.i(TAG, "[updateInfoData] hasIm: " + datas.hasIm + ",  isImEnable : " + datas.isImEnable);
        // The IM state is broadcast only when hasIm is known; isImEnable equal to 1 means enabled.
        if (datas.hasIm != LOGINLOGIC_E_HAS_IM.LOGINLOGIC_E_HAS_IM_UNKNOWN) {
            EventBus.getDefault()
                    .postSticky(new ImState(datas.hasIm == LOGINLOGIC_E_HAS_IM.LOGINLOGIC_E_HAS_IM_YES,
                            datas.isImEnable == 1));
        }

        HCLog.i(TAG, "[updateInfoData] imlogininfo grayUser: " + datas.grayUser);
        // ImLoginInfo is posted without sticky, so only current subscribers receive it, and it is
        // skipped in the UN_LOGIN and LOGOUT_ING states.
        if (datas.loginstatus != LoginInfoModel.LoginStatus.UN_LOGIN.ordinal() &&
                datas.loginstatus != LoginInfoModel.LoginStatus.LOGOUT_ING.ordinal()) {
            EventBus.getDefault().post(new ImLoginInfo(datas.token, datas.uuid, datas.maaUri, datas.grayUser == 1));
        }

        HCLog.i(TAG, "getLoginToken: " + StringUtil.formatString(datas.token));
        if (!TextUtils.isEmpty(datas.token)) {
            // The token is broadcast here; it is written to the cache further down, where a
            // changed token is also logged.
            EventBus.getDefault().postSticky(new TokenState(datas.token));
        }

        // The push URL is set in the cache and posted as PushUrlState, which getPushUrlBlock waits
        // for when the cached value is empty.
        if (!TextUtils.isEmpty(datas.pushUrl)) {
            HCLog.i(TAG, "event post sticky pushUrl: " + StringUtil.formatString(datas.pushUrl));
            getCacheData().setPushUrl(datas.pushUrl);
            EventBus.getDefault().postSticky(new PushUrlState(datas.pushUrl));
        }

        if (!TextUtils.isEmpty(datas.oneboxAddress)) {
            EventBus.getDefault().postSticky(new OneboxAddressState(datas.oneboxAddress));
        }
        HCLog.i(TAG, "post uuid: " + StringUtil.formatString(datas.uuid));
        if (!TextUtils.isEmpty(datas.uuid)) {
            EventBus.getDefault().postSticky(new UuidState(datas.uuid));
        }
        if (!TextUtils.isEmpty(datas.serverUri)) {
            // ServerUportalAddresState is the event getServerUriBlock waits for; the cache value
            // is set further down together with its persisted entry.
            EventBus.getDefault().postSticky(new ServerUportalAddresState(datas.serverUri));
        }
        // A port of 0 or below counts as absent and is neither posted nor, further down, stored.
        if (datas.serverPort > 0) {
            EventBus.getDefault().postSticky(new ServerUportalPortState(datas.serverPort));
        }
        if (!TextUtils.isEmpty(datas.corpId)) {
            EventBus.getDefault().postSticky(new CorpIdState(datas.corpId));
        }

        HCLog.i(TAG, "get terminalLoginInfo:" + datas.terminalLoginInfo);
        // Only the exact string "PC" marks a multi-device login, and any other value gives false.
        // The state is posted in both cases, so sticky subscribers see the latest value.
        getCacheData().setMultiDeviceLogined(datas.terminalLoginInfo.equals("PC"));
        if (datas.terminalLoginInfo.equals("PC")) {
            EventBus.getDefault().postSticky(new IsMultiDeviceLoginedState(true));
        } else {
            EventBus.getDefault().postSticky(new IsMultiDeviceLoginedState(false));
        }
        // The in-memory free flag and CorpTypeState come from corpType, where 1 means free. The
        // persisted isFreeUser entry and the preference use the isFreeUser field, where 1 means
        // true.
        HCLog.i(TAG, "isFreeUser:" + (datas.corpType == 1));
        JSONObject jsonObject = new JSONObject().put("key", "isFreeUser")
                .put("value", datas.isFreeUser);
        array.put(jsonObject);
        getCacheData().setFreeUser(datas.corpType == 1);
        EventBus.getDefault().postSticky(new CorpTypeState(datas.corpType));
        PreferenceUtils.save(LOGIN_PREFERENCE, IS_FREE_USER, datas.isFreeUser == 1, application);
        if (datas.hasIm != LOGINLOGIC_E_HAS_IM.LOGINLOGIC_E_HAS_IM_UNKNOWN) {
            jsonObject = new JSONObject().put("key", "hasIM").put("value", datas.hasIm);
            array.put(jsonObject);
            getCacheData().setHasIM(datas.hasIm == LOGINLOGIC_E_HAS_IM.LOGINLOGIC_E_HAS_IM_YES);
        }
        HCLog.i(TAG, "getLoginToken: " + StringUtil.formatString(datas.token));
        if (!TextUtils.isEmpty(datas.token)) {
            // A refreshed token is only logged; the new token then replaces the old one in the
            // cache.
            String old = getCacheData().getToken();
            if (!TextUtils.isEmpty(old) && !old.equals(datas.token)) {
                HCLog.i(TAG, "token Refreshed. old token:" + StringUtil.formatString(old));
            }
            getCacheData().setToken(datas.token);
        }
        if (!TextUtils.isEmpty(datas.uuid)) {
            getCacheData().setUserUuid(datas.uuid);
        }
        if (!TextUtils.isEmpty(datas.sipNumber)) {
            getCacheData().setSipNumber(datas.sipNumber);
        }
        if (!TextUtils.isEmpty(datas.ctdUrl)) {
            EventBus.getDefault().postSticky(new CtdUrlState(datas.ctdUrl));
            getCacheData().setCtdUrl(datas.ctdUrl);
        }
        getCacheData().setImEnable(datas.isImEnable == 1);
        // Calling is enabled only when loginstatus is exactly 2 and isCallEnable is 1. For
        // example, loginstatus 2 with isCallEnable 1 gives true, and loginstatus 1 with
        // isCallEnable 1 gives false. The result is stored and posted as SipState.
        boolean isCallEnable = datas.loginstatus == 2 && datas.isCallEnable == 1;
        getCacheData().setCallEnable(isCallEnable);
        EventBus.getDefault().postSticky(new SipState(isCallEnable));
        HCLog.i(TAG, " updateLoginInfo isCallEnable： " + datas.isCallEnable);
        if (!TextUtils.isEmpty(datas.serverUri)) {
            jsonObject = new JSONObject().put("key", "serverUri").put("value", datas.serverUri);
            array.put(jsonObject);
            getCacheData().setServerUri(datas.serverUri);
        }

        if (datas.serverPort > 0) {
            jsonObject = new JSONObject().put("key", "serverPort").put("value", datas.serverPort);
            array.put(jsonObject);
            getCacheData().setServerPort(datas.serverPort);
        }

        if (!TextUtils.isEmpty(datas.corpId)) {
            jsonObject = new JSONObject().put("key", "corpId").put("value", datas.corpId);
            array.put(jsonObject);
            getCacheData().setCorpId(datas.corpId);
        }
        // conf_server_type is always persisted, with the enum value put as-is into the JSON
        // object.
        jsonObject = new JSONObject().put("key", "conf_server_type").put("value",
                datas.confServerType);
        array.put(jsonObject);
        getCacheData().setConfServerType(datas.confServerType);

        // isBindPhone is always persisted as the raw int; the cache flag is true only for 1.
        jsonObject = new JSONObject().put("key", "isBindPhone").
                put("value", datas.isBindPhone);
        array.put(jsonObject);
        getCacheData().setBindPhone(datas.isBindPhone == 1);

        // 更新loginIntent，记录在内存，不落盘
        getCacheData().setLoginIntent(datas.loginIntent);

        // Entries appear in the order added above, with isFreeUser always first.
        return array;
    }

    /**
     * 更新首次登录信息、以及允许入会信息并执行相关操作
     * 1、保存登录信息和入会后需要持久化的信息
     * 2、检查私有数据库初始化，更新麦克风摄像头配置并注册推送
     * 3、设置崩溃上报用户id
     * 4、debug日志打印
     *
     * @param datas LoginInfoData 登录、入会信息
     * @return Observable<Boolean>  更新首次登录信息、以及允许入会信息并执行相关操作结果
     */
    private Observable<Boolean> updateInfoData(LoginInfoData datas) {
        // A cold pipeline run by the executeQueue worker. It loads the cache, builds the array and
        // saves it under the uuid, checks private DB initialisation, then runs the one-off side
        // effects. It emits TRUE and completes, which returns the queue permit; any failure stops
        // the chain and reaches the worker through onError, which also returns it.
        return Observable.create(e -> {
            HCLog.i(TAG, " updateInfoData enter");
            checkLoadData()
                    .map(loginInfoModel -> {
                        HCLog.i(TAG, " updateInfoData checkLoadData finished");
                        return checkInfoData(datas);
                    })
                    .flatMap(array -> {
                        HCLog.i(TAG, " updateInfoData buildLoadData finished");
                        return LoginInfoImpl
                                .getInstance(application).saveLoginInfo(datas.uuid, array);
                    })
                    .flatMap(b -> {
                        HCLog.i(TAG, " updateInfoData saveLoginInfo finished");
                        // The value emitted by isPrivateDBInit is not inspected; the next step
                        // runs on whatever it emits.
                        return PrivateDB.getInstance(application, datas.uuid).isPrivateDBInit();
                    })
                    .map(b -> {
                        HCLog.i(TAG, " updateInfoData checkinitPrivateDb finished");

                        // 强制更新数据库麦克风摄像头配置
                        if (!dbConfigUpdated) {
                            updateDbMicAndCamera();
                        } else {
                            HCLog.d(TAG, "dbConfigUpdated no needUpdate");
                        }
                        // 华为设备注册推送
                        if (Login.getPushApi() != null && DeviceUtil.isHuawei()) {
                            Login.getPushApi().registerW3Push();
                        }
                        HCLog.i(TAG, " updateInfoData initHuawePush finished");
                        // 设置崩溃上报用户id
                        setCrashUserId(datas.uuid);
                        HCLog.i(TAG, " updateInfoData setCrashUserId finished");
                        // debug日志
                        debugInfoPrint(datas.uuid);
                        HCLog.i(TAG, " updateInfoData debugInfoPrint finished");
                        // The empty string only carries the chain on; the subscriber ignores it.
                        return "";
                    })
                    .subscribe(rsp -> {
                        HCLog.i(TAG, " updateInfoData total finished");
                        e.onNext(Boolean.TRUE);
                        e.onComplete();
                    }, th -> {
                        HCLog.e(TAG, " updateInfoData total failed " + th.toString());
                        e.onError(th);
                    }, () -> {
                        // This is only the chain's own completion; e is already completed in the
                        // onNext handler above.
                        HCLog.e(TAG, " updateInfoData total comlete ");
                    });
        });
    }

    /**
     * 保存首次登录信息、以及允许入会信息并执行相关操作
     *
     * @param status LoginStatusInfo 首次登录信息、入会信息
     */
    public void updateLoginInfoV1(LoginStatusInfo status) {

        // A null status is ignored: nothing is posted and nothing is queued.
        if (status == null) {
            return;
        }
        int loginStatus = status.getEnAccessStauts().ordinal();
        // LoginStatus is posted sticky before the uuid check, so it is sent even when the rest of
        // the update is dropped below.
        EventBus.getDefault().postSticky(new LoginStatus(loginStatus));
        String newUuid = status.getUuid();
        // Without a uuid, only LoginStatusCache is updated; no field is cached, saved or broadcast
        // apart from the LoginStatus above.
        if (TextUtils.isEmpty(newUuid)) {
            HCLog.e(TAG, "uuid is empty");
            if (status.getEnAccessStauts() != null) {
                LoginStatusCache.setLoginStatus(
                        LoginInfoModel.LoginStatus.values()[status.getEnAccessStauts().ordinal()]);
            }
            return;
        }
        HCLog.i(TAG, "<loginstatus>: " + loginStatus
                + ", isCallEnable: " + status.getIsCallEnable()
                + ", isImEnable: " + status.getIsImEnable());
        LoginInfoData data = new LoginInfoData();
        data.uuid = newUuid;
        data.loginstatus = loginStatus;
        data.isFreeUser = status.getIsFreeUser();
        data.hasIm = status.getHasIm();
        data.isImEnable = status.getIsImEnable();
        data.token = status.getLoginToken();
        data.pushUrl = status.getPushUrl();
        data.isCallEnable = status.getIsCallEnable();
        data.newPrivacyVersion = status.getPrivacyVersion();
        data.oneboxAddress = status.getOneboxAddress();
        data.serverUri = status.getServerUri();
        data.serverPort = status.getServerPort();
        data.corpId = status.getCorpId();
        data.terminalLoginInfo = status.getTerminalLoginInfo();
        data.sipNumber = status.getSipNumber();
        data.ctdUrl = status.getCtdUrl();
        data.isBindPhone = status.getIsBindPhone();
        data.loginIntent = status.getLoginIntent();
        data.maaUri = status.getMaaUri();
        data.confServerType = status.getConfServerType();
        data.grayUser = status.getGrayUser();
        // corpType is stored as its swig int value; checkInfoData treats 1 as a free user.
        data.corpType = status.getCorpType().swigValue();
        // Restarts the worker if it had stopped, before queueing, so the new action has a
        // consumer.
        checkExecuteQueue();
        // Creating the observable does no work; it runs when the worker subscribes, so updates are
        // applied in the order they are added.
        Observable<Boolean> action = updateInfoData(data);
        HCLog.i(TAG, "executeQueue, add to queue :" + action.hashCode());
        actionQueue.add(action);
    }

    /**
     * debug日志打印
     *
     * @param userId String 用户id
     */
    private synchronized void debugInfoPrint(String userId) {
        // Runs only when debugInfoPrintLock.shouldDoAndTryLockWhenAction() returns true. It writes
        // the first login record's display account together with the uuid through
        // FileUtil.debugInfoPrint. When not logged in, the chain is empty and completes, so the
        // completion handler also unlocks.
        if (debugInfoPrintLock.shouldDoAndTryLockWhenAction()) {
            isUserLogin().flatMap(b -> {
                HCLog.i(TAG, " debugInfoPrint isUserLogin: " + String.valueOf(b));
                if (b) {
                    return LoginSettingImpl.getInstance(application).queryAllLoginRecord();
                } else {
                    HCLog.e(TAG, "print debugInfo isUserLogin: " + String.valueOf(b));
                    debugInfoPrintLock.tryUnlock();
                    return Observable.empty();
                }
            })
                    .map(loginRecords -> {
                        // With no login records, an empty account is passed on and
                        // FileUtil.debugInfoPrint still runs.
                        if (loginRecords.isEmpty()) {
                            HCLog.e(TAG, "loginRecords isEmpty");
                            return "";
                        }
                        return loginRecords.get(0).getDisplayAccount();
                    })
                    .subscribe(account -> {
                        FileUtil.debugInfoPrint(application, account, userId);
                        debugInfoPrintLock.tryUnlock();
                    }, throwable -> {
                        HCLog.e(TAG, "print debugInfo failed: " + throwable.toString());
                        debugInfoPrintLock.tryUnlock();
                    }, () -> {
                        HCLog.i(TAG, "print debugInfo completed");
                        debugInfoPrintLock.tryUnlock();
                    });
        } else {
            HCLog.i(TAG, "debugInfoPrint has done");
            // tryUnlock is called here too, so the lock is released on the skip path as well.
            debugInfoPrintLock.tryUnlock();
        }
    }

    /**
     * 设置崩溃上报用户id
     *
     * @param uuid 用户id
     */
    private synchronized void setCrashUserId(String uuid) {
        // The flag is set even when no crash reporter exists, so a later call never retries with
        // another uuid.
        if (!hasSetCrashUserId) {
            // 设置log上报CrashReport
            if (Foundation.getCrashReporter() != null) {
                Foundation.getCrashReporter().setUserId(uuid);
            }
            HCLog.i(TAG, "after login set CrashReporter user id: " + StringUtil.formatString(uuid));
            hasSetCrashUserId = true;
        } else {
            HCLog.i(TAG, "crash user id has been set.");
        }
    }

    /**
     * 获取用户id
     *
     * @return 用户id
     */
    public Observable<String> getUUid() {
        // Emits one value per subscription: the cached uuid, or "" when the model is null or its
        // uuid is empty. It never completes; a load error is only logged and the subscriber gets
        // no terminal event.
        return Observable.create(e -> checkLoadData().subscribe(loginInfoModel -> {
            if (loginInfoModel != null && !TextUtils.isEmpty(loginInfoModel.getUserUuid())) {
                e.onNext(loginInfoModel.getUserUuid());
            } else {
                e.onNext("");
            }
        }, th -> {
            HCLog.e(TAG, th.toString());
        }));
    }

    /**
     * 获取登录token
     *
     * @return 登录token
     */
    public Observable<String> getToken() {
        // Same pattern as getUUid, but for the token: the cached token, or "" when the model is
        // null or the token is empty.
        return Observable.create(e -> checkLoadData().subscribe(loginInfoModel -> {
            if (loginInfoModel != null && !TextUtils.isEmpty(loginInfoModel.getToken())) {
                e.onNext(loginInfoModel.getToken());
            } else {
                e.onNext("");
            }
        }, th -> {
            HCLog.e(TAG, th.toString());
        }));
    }

    /**
     * 获取登录token
     * 如果该loginToken已存在直接使用，如果不存在需要订阅token改变得消息
     *
     * @return 登录token
     */
    public Observable<String> getTokenBlock() {
        // When the cached token is empty, a one-off EventBus subscriber is registered. Because it
        // is sticky, it receives the last posted TokenState at once if there is one; otherwise it
        // waits for checkInfoData to post one. It delivers on the main thread and unregisters
        // after the first non-null event.
        return Observable.create(e -> checkLoadData().subscribe(loginInfoModel -> {
            if (!TextUtils.isEmpty(loginInfoModel.getToken())) {
                e.onNext(loginInfoModel.getToken());
            } else {
                final Object subscriber = new Object() {
                    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
                    public void subscriberTokenState(TokenState tokenState) {
                        HCLog.i(TAG, "subscriberTokenState");
                        if (tokenState != null) {
                            e.onNext(tokenState.getToken());
                            EventBus.getDefault().unregister(this);
                        }
                    }
                };
                EventBus.getDefault().register(subscriber);
            }
        }, th -> {
            HCLog.e(TAG, "getTokenBlock failed:" + th.toString());
        }));
    }

    /**
     * 获取当前服务器地址
     * 1.首先从缓存读取服务地址，有则直接返回
     * 2.缓存没有，订阅广播，获取当前服务器地址
     *
     * @return 当前服务器地址
     */
    public Observable<String> getServerUriBlock() {
        // Same waiting pattern, for the ServerUportalAddresState that checkInfoData posts when
        // serverUri is non-empty.
        return Observable.create(e -> checkLoadData().subscribe(loginInfoModel -> {
            if (!TextUtils.isEmpty(loginInfoModel.getServerUri())) {
                e.onNext(loginInfoModel.getServerUri());
            } else {
                final Object subscriber = new Object() {
                    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
                    public void subscribeServerUportalAddresState(ServerUportalAddresState addresState) {
                        HCLog.i(TAG, "subscribeServerUportalAddresState");
                        if (addresState != null) {
                            e.onNext(addresState.getServerAddress());
                            EventBus.getDefault().unregister(this);
                        }
                    }
                };
                EventBus.getDefault().register(subscriber);
            }
        }, th -> {
            HCLog.e(TAG, "getServerUriBlock failed:" + th.toString());
        }));
    }

    /**
     * 获取当前服务器端口
     * 1.首先从缓存读取服务器端口，有则直接返回
     * 2.缓存没有，订阅广播，获取当前服务器端口
     *
     * @return 当前服务器端口
     */
    public Observable<Integer> getServerPortBlock() {
        // A cached port above 0 is returned directly; otherwise the method waits for a sticky
        // ServerPortState. An exception while emitting is logged, and the subscriber still
        // unregisters.
        return Observable.create(e -> checkLoadData().subscribe(loginInfoModel -> {
            if (loginInfoModel.getServerPort() > 0) {
                e.onNext(loginInfoModel.getServerPort());
            } else {
                final Object subscriber = new Object() {
                    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
                    public void subscriberServerPortState(ServerPortState serverPortState) {
                        HCLog.i(TAG, "subscriberServerPortState");
                        if (serverPortState != null) {
                            try {
                                e.onNext(serverPortState.getServerPort());
                            } catch (Exception ex) {
                                HCLog.e(TAG, "getServerPort, not valide port");
                            }
                            EventBus.getDefault().unregister(this);
                        }
                    }
                };
                EventBus.getDefault().register(subscriber);
            }
        }, th -> {
            HCLog.e(TAG, "getServerPortBlock failed:" + th.toString());
        }));
    }

    /**
     * 获取PushUrl
     * 1.首先从缓存读取PushUrl，有则直接返回
     * 2.缓存没有，订阅广播，获取PushUrl
     *
     * @return PushUrl
     * @deprecated 请使用 getPushUrl
     */
    @Deprecated
    public Observable<String> getPushUrlBlock() {
        // Waits for PushUrlState when the cached URL is empty. Null events are skipped and it
        // keeps waiting; a RuntimeException while emitting is logged, and it still unregisters.
        return Observable.create(e -> checkLoadData().subscribe(loginInfoModel -> {
            if (!TextUtils.isEmpty(loginInfoModel.getPushUrl())) {
                e.onNext(loginInfoModel.getPushUrl());
            } else {
                final Object subscriber = new Object() {
                    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
                    public void subscriberPushUrl(PushUrlState pushUrlState) {
                        HCLog.i(TAG, "subscriberPushUrl");
                        if (pushUrlState == null) {
                            return;
                        }
                        try {
                            e.onNext(pushUrlState.getPushUrl());
                        } catch (RuntimeException ex) {
                            HCLog.e(TAG, "getPushUrl, not valid pushUrl");
                        }
                        EventBus.getDefault().unregister(this);
                    }
                };
                EventBus.getDefault().register(subscriber);
            }
        }, th -> {
            HCLog.e(TAG, "getPushUrlBlock failed:" + th.toString());
        }));
    }

    /**
     * @return Observable<String>
     * @description: 获取PushUrl
     * 从缓存读取PushUrl，缓存为空时返回空字符串
     */
    public Observable<String> getPushUrl() {
        // Emits the cached push URL without waiting for any event; "" is substituted only when the
        // model itself is null.
        return Observable.create(e -> checkLoadData().subscribe(loginInfoModel -> {
            if (null == loginInfoModel) {
                HCLog.i(TAG, "[getPushUrl] loginInfoModel is null");
                e.onNext("");
            } else {
                e.onNext(loginInfoModel.getPushUrl());
            }
        }, th -> {
            HCLog.e(TAG, "[getPushUrl] failed:" + th.toString());
        }));
    }

    /**
     * 获取当前用户id
     * 1.首先从缓存读取用户id，有则直接返回
     * 2.缓存没有，订阅广播，获取当前用户id
     *
     * @return Observable<String>
     */
    public Observable<String> getUserUuidBlock() {
        // Waits for UuidState, which updateLoginCompletedResult and checkInfoData post whenever
        // they get a non-empty uuid.
        return Observable.create(e -> checkLoadData().subscribe(loginInfoModel -> {
            if (!TextUtils.isEmpty(loginInfoModel.getUserUuid())) {
                e.onNext(loginInfoModel.getUserUuid());
            } else {
                final Object subscriber = new Object() {
                    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
                    public void subscriberUserUuid(UuidState uuidState) {
                        if (uuidState != null) {
                            try {
                                e.onNext(uuidState.getUuid());
                            } catch (Exception ex) {
                                HCLog.e(TAG, "getUserUuidBlock, not valid userUuid");
                            }
                            EventBus.getDefault().unregister(this);
                        }
                    }
                };
                EventBus.getDefault().register(subscriber);
            }
        }, th -> {
            HCLog.e(TAG, "getUserUuidBlock failed:" + th.toString());
        }));
    }

    /**
     * 获取当前Login状态
     * 此处返回内存状态
     *
     * @return true 当前是LOGIN状态 , 否则false
     */
    public Observable<Boolean> isUserLogin() {
        // The answer comes from LoginStatusCache, not from the model; the model only forces false
        // when it is null.
        return Observable.create(e -> checkLoadData().subscribe(loginInfoModel -> {
            if (loginInfoModel == null) {
                e.onNext(false);
            } else {
                e.onNext(LoginStatusCache.isLogin());
            }
        }, th -> {
            HCLog.e(TAG, th.toString());
        }));
    }

    public Observable<Integer> getUserLoginStatus() {
        // Emits 0 when the model is null, otherwise the status held by LoginStatusCache.
        return Observable.create(e -> checkLoadData().subscribe(loginInfoModel -> {
            if (loginInfoModel == null) {
                e.onNext(0);
            } else {
                e.onNext(LoginStatusCache.getLoginStatus());
            }
        }, th -> {
            HCLog.e(TAG, th.toString());
        }));
    }

    public Observable<Integer> getLoginIntent() {
        // loginIntent is held only in memory; LOGIN_DISABLE's value is emitted when the model is
        // null.
        return Observable.create(e -> checkLoadData().subscribe(loginInfoModel -> {
            if (loginInfoModel != null) {
                e.onNext(loginInfoModel.getLoginIntent());
            } else {
                e.onNext(LoginIntent.LOGIN_DISABLE.getValue());
            }
        }, th -> {
            HCLog.e(TAG, th.toString());
        }));
    }

    /**
     * @return Observable<Integer>
     * @description: 返回会议服务器的形态，缓存为空时返回0
     */
    public Observable<Integer> getConfServerType() {
        // Emits getType() of the cached server type, or 0 when the model is null.
        return Observable.create(e -> checkLoadData().subscribe(loginInfoModel -> {
            if (loginInfoModel != null) {
                e.onNext(loginInfoModel.getConfServerType().getType());
            } else {
                e.onNext(0);
            }
        }, th -> {
            HCLog.e(TAG, "getConfServerType onError");
        }));
    }

    /**
     * 强制更新设置的麦克风和摄像头配置
     */
    private void updateDbMicAndCamera() {
        HCLog.i(TAG, "enter updateDbMicAndCamera");
        // Set first, so the refresh is not started again; the camera and mic updates are
        // subscribed independently, with no order between them, and their results are only logged.
        dbConfigUpdated = true;
        PublicConfigImpl.getInstance(application).updateDbCamera().subscribe(b -> {
            HCLog.i(TAG, "[updateDbCamera] success.updated : " + String.valueOf(b));
        }, throwable -> {
            HCLog.e(TAG, "[updateDbCamera] failed: " + throwable.toString());
        });

        PublicConfigImpl.getInstance(application).updateDbMic().subscribe(b -> {
            HCLog.i(TAG, "[updateDbMic] success. updated : " + String.valueOf(b));
        }, throwable -> {
            HCLog.e(TAG, "[updateDbMic] failed: " + throwable.toString());
        });
    }

    /**
     * Plain holder filled field by field in updateLoginInfoV1 from LoginStatusInfo and read by
     * checkInfoData; its int flags use 1 for true.
     */
    class LoginInfoData {
        String oneboxAddress;

        String newPrivacyVersion;

        String token;

        /**
         * The exact value "PC" marks a multi-device login in checkInfoData.
         */
        String terminalLoginInfo;

        String sipNumber;

        String ctdUrl;

        String serverUri;

        /**
         * Only values above 0 are posted and stored.
         */
        int serverPort;

        String uuid;

        String corpId;

        String pushUrl;

        /**
         * An ordinal of the access status; 2 is the only value that allows calls in checkInfoData.
         */
        int loginstatus;

        int isFreeUser;

        int isImEnable;

        int isCallEnable;

        int isBindPhone;

        int loginIntent;

        /**
         * A swig int value; 1 makes the cached free-user flag true.
         */
        int corpType;

        String maaUri;

        LOGINLOGIC_E_HAS_IM hasIm;

        LOGINLOGIC_E_CONF_SERVER_TYPE confServerType;

        int grayUser;
    }
}
