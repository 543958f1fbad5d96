/*
 * Exposes the user's private settings as RxJava Observables: each read goes straight to the
 * PrivateConfigCache of the stored Application. Most writes go through setBoolean, setInt or
 * setString, which chain a listener notification onto the cache's write result. Notifications run
 * in doOnNext, so listeners are told only when a subscriber receives the write's result, and they
 * are told whether that result is true or false. Lists are kept as JSON array text, and the mic
 * and camera switches as ints where only 1 means on. deletePrivateConfig goes to Setting's
 * database API instead of the cache.
 */
package com.huawei.hwmbiz.setting.api.impl;

import android.app.Application;

import com.huawei.hwmbiz.setting.DBConfigItem;
import com.huawei.hwmbiz.setting.Setting;
import com.huawei.hwmbiz.setting.api.ConfigListener;
import com.huawei.hwmbiz.setting.api.PrivateConfigApi;
import com.huawei.hwmbiz.setting.cache.PrivateConfigCache;
import com.huawei.hwmfoundation.hook.api.ApiFactory;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's private settings, read from and written through PrivateConfigCache. Listeners hear
 * of every value written here.
 */
public class PrivateConfigImpl implements PrivateConfigApi {
    /**
     * Cache keys for each setting; listeners receive these same strings as the key argument of
     * onConfigChanged.
     */
    private static final String AUTO_ACCEPT = "auto_accept";
    private static final String CALL_COMMING_RING = "call_comming_ring";
    private static final String HOWL_AUTO_MUTE = "howl_auto_mute";
    private static final String EMAIL_CALENDAR = "email_calendar";
    private static final String SMS_NOTIFY = "sms_notify";
    private static final String MAIL_NOTIFY = "mail_notify";
    private static final String OPEN_BEAUTY = "open_beauty";
    private static final String RECEIVE_NEW_MESSAGE_REMIND = "receive_new_message_remind";
    private static final String OPEN_SHOCK = "open_shock";
    private static final String HAS_SERVER_COLLECTED_LOG = "has_server_collected_log";
    private static final String HAS_SET_AUTO_START = "has_set_auto_start";
    private static final String AUTO_START = "auto_start";
    private static final String AUTO_START_SKIP_TIMES = "auto_start_skip_times";
    private static final String CALLBACK_NUMBER_LIST = "callback_number_list";
    private static final String RECORD_PERMISSION = "record_permission";
    private static final String SMS_PERMISSION = "sms_permission";
    private static final String IS_TURN_ON_MIC = "is_turn_on_mic";
    private static final String IS_TURN_ON_CAMERA = "is_turn_on_camera";
    private static final String VMR_PWD = "vmr_pwd";
    private static final String AUTO_COLLECT_LOG = "auto_collect_log";
    private static final String SENSITIVE_WORD = "sensitive_word";

    private final Application application;
    /**
     * A copy-on-write list lets notifyChanged iterate a snapshot while a listener adds or removes
     * itself, or another thread does, without a ConcurrentModificationException.
     */
    private final List<ConfigListener> listeners = new CopyOnWriteArrayList<>();

    public PrivateConfigImpl(Application application) {
        this.application = application;
    }

    /**
     * Hands creation to ApiFactory with the Application that the constructor needs; synchronized
     * so that concurrent first calls reach the factory one at a time.
     */
    public static synchronized PrivateConfigApi getInstance(Application application) {
        return ApiFactory.getInstance().getApiInstance(PrivateConfigImpl.class, application, true);
    }

    /**
     * Looked up on every call rather than held in a field, so each read and write uses whatever
     * instance PrivateConfigCache.getInstance returns at that moment.
     */
    private PrivateConfigCache cache() {
        return PrivateConfigCache.getInstance(application);
    }

    /**
     * Runs on whichever thread the cache's Observable emits on; if a listener throws, RxJava's
     * doOnNext turns that into an onError on the write's Observable.
     */
    private void notifyChanged(String key, String value) {
        for (ConfigListener listener : listeners) {
            listener.onConfigChanged(key, value);
        }
    }

    /**
     * Listeners always get text: true is reported as "true".
     */
    private Observable<Boolean> setBoolean(String key, boolean value) {
        return cache().setBooleanValue(key, value).doOnNext(ok -> notifyChanged(key, String.valueOf(value)));
    }

    /**
     * For example, 3 is reported as "3".
     */
    private Observable<Boolean> setInt(String key, int value) {
        return cache().setIntValue(key, value).doOnNext(ok -> notifyChanged(key, String.valueOf(value)));
    }

    /**
     * The value is passed on as is, so a null written here reaches listeners as null.
     */
    private Observable<Boolean> setString(String key, String value) {
        return cache().setStringValue(key, value).doOnNext(ok -> notifyChanged(key, value));
    }

    @Override
    public void addListener(ConfigListener listener) {
        // Null and an already-registered listener, as judged by equals, are ignored, so each
        // listener is called once per change.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(ConfigListener listener) {
        listeners.remove(listener);
    }

    @Override
    public Observable<Integer> getIsMicrophoneAllowed() {
        // These two keys come from DBConfigItem rather than from the constants above.
        return cache().getIntValue(DBConfigItem.IS_MICROPHONE_ALLOWED.getKey());
    }

    @Override
    public Observable<Integer> getIsCameraAllowed() {
        return cache().getIntValue(DBConfigItem.IS_CAMERA_ALLOWED.getKey());
    }

    @Override
    public Observable<Boolean> ifHasSetAutoStart() {
        return cache().getBooleanValue(HAS_SET_AUTO_START);
    }

    @Override
    public Observable<Boolean> setAutoStart(boolean autoStart) {
        // flatMap starts the HAS_SET_AUTO_START write only after the AUTO_START write emits, and
        // passes on the second write's result. Choosing either true or false therefore marks the
        // choice as made and hides the tip. Listeners hear AUTO_START first, then
        // HAS_SET_AUTO_START as "true". If the first write errors, the flag is not set.
        return setBoolean(AUTO_START, autoStart).flatMap(ok -> setBoolean(HAS_SET_AUTO_START, true));
    }

    /**
     * The tip shows until the user has chosen whether to start automatically.
     */
    @Override
    public Observable<Boolean> ifShowAutoStartTip() {
        return ifHasSetAutoStart().map(hasSet -> !hasSet);
    }

    @Override
    public Observable<Boolean> setAutoStartSkipTimes(int times) {
        return setInt(AUTO_START_SKIP_TIMES, times);
    }

    @Override
    public Observable<Integer> getAutoStartSkipTimes() {
        return cache().getIntValue(AUTO_START_SKIP_TIMES);
    }

    @Override
    public Observable<Boolean> isAutoAccept() {
        return cache().getBooleanValue(AUTO_ACCEPT);
    }

    @Override
    public Observable<Boolean> setAutoAccept(boolean value) {
        return setBoolean(AUTO_ACCEPT, value);
    }

    @Override
    public Observable<Boolean> isCallCommingRing() {
        return cache().getBooleanValue(CALL_COMMING_RING);
    }

    @Override
    public Observable<Boolean> setCallCommingRing(boolean value) {
        return setBoolean(CALL_COMMING_RING, value);
    }

    @Override
    public Observable<Boolean> isHowlAutoMute() {
        return cache().getBooleanValue(HOWL_AUTO_MUTE);
    }

    @Override
    public Observable<Boolean> setHowlAutoMute(boolean value) {
        return setBoolean(HOWL_AUTO_MUTE, value);
    }

    @Override
    public Observable<Boolean> isEmailCalendar() {
        return cache().getBooleanValue(EMAIL_CALENDAR);
    }

    @Override
    public Observable<Boolean> setEmailCalendar(boolean value) {
        return setBoolean(EMAIL_CALENDAR, value);
    }

    @Override
    public Observable<Boolean> isSMSNotify() {
        return cache().getBooleanValue(SMS_NOTIFY);
    }

    @Override
    public Observable<Boolean> setSMSNotify(boolean value) {
        return setBoolean(SMS_NOTIFY, value);
    }

    @Override
    public Observable<Boolean> isMailNotify() {
        return cache().getBooleanValue(MAIL_NOTIFY);
    }

    @Override
    public Observable<Boolean> setMailNotify(boolean value) {
        return setBoolean(MAIL_NOTIFY, value);
    }

    @Override
    public Observable<Boolean> isOpenBeauty() {
        return cache().getBooleanValue(OPEN_BEAUTY);
    }

    @Override
    public Observable<Boolean> setOpenBeauty(boolean value) {
        return setBoolean(OPEN_BEAUTY, value);
    }

    @Override
    public Observable<Boolean> isReceiveNewMessageRemind() {
        return cache().getBooleanValue(RECEIVE_NEW_MESSAGE_REMIND);
    }

    @Override
    public Observable<Boolean> setReceiveNewMessageRemind(boolean value) {
        return setBoolean(RECEIVE_NEW_MESSAGE_REMIND, value);
    }

    @Override
    public Observable<Boolean> isOpenShock() {
        return cache().getBooleanValue(OPEN_SHOCK);
    }

    @Override
    public Observable<Boolean> setOpenShock(boolean value) {
        return setBoolean(OPEN_SHOCK, value);
    }

    @Override
    public Observable<Boolean> hasServerCollectedLog() {
        return cache().getBooleanValue(HAS_SERVER_COLLECTED_LOG);
    }

    @Override
    public Observable<Boolean> setHasServerCollectedLog(boolean value) {
        return setBoolean(HAS_SERVER_COLLECTED_LOG, value);
    }

    @Override
    public Observable<Boolean> setCallbackNumberList(List<String> numArray) {
        // A null list is stored as "[]". The list ["123","456"] is stored, and reported to
        // listeners, as the text ["123","456"].
        return setString(CALLBACK_NUMBER_LIST, new JSONArray(numArray == null ? new ArrayList<>() : numArray).toString());
    }

    @Override
    public Observable<List<String>> getCallbackNumberList() {
        // Reverses setCallbackNumberList. An empty string yields an empty list. Elements that are
        // not strings come back in their text form, so 5 becomes "5".
        return cache().getStringValue(CALLBACK_NUMBER_LIST).map(value -> {
            List<String> numbers = new ArrayList<>();
            if (!value.isEmpty()) {
                try {
                    JSONArray array = new JSONArray(value);
                    for (int i = 0; i < array.length(); i++) {
                        numbers.add(array.optString(i));
                    }
                } catch (JSONException e) {
                    numbers.clear();
                }
            }
            return numbers;
        });
    }

    @Override
    public Observable<Boolean> hasRecordPermission() {
        return cache().getBooleanValue(RECORD_PERMISSION);
    }

    @Override
    public Observable<Boolean> setRecordPermission(Boolean allowRecording) {
        // Boolean.TRUE.equals maps null to false, so a null argument is stored and reported as
        // "false".
        return setBoolean(RECORD_PERMISSION, Boolean.TRUE.equals(allowRecording));
    }

    @Override
    public Observable<Boolean> hasSmsPermission() {
        return cache().getBooleanValue(SMS_PERMISSION);
    }

    @Override
    public Boolean hasSmsPermissionSync() {
        // Reads the same key as hasSmsPermission, but synchronously, for callers that cannot
        // subscribe.
        return cache().getBooleanValueSync(SMS_PERMISSION);
    }

    @Override
    public Observable<Boolean> setSmsPermission(Boolean allowAccessContact) {
        return setBoolean(SMS_PERMISSION, Boolean.TRUE.equals(allowAccessContact));
    }

    @Override
    public Observable<Boolean> setIsTurnOnMic(int isTurnOn) {
        return setInt(IS_TURN_ON_MIC, isTurnOn);
    }

    @Override
    public Observable<Integer> getIsTurnOnMic() {
        return cache().getIntValue(IS_TURN_ON_MIC);
    }

    @Override
    public Observable<Boolean> setIsTurnOnCamera(int isTurnOn) {
        return setInt(IS_TURN_ON_CAMERA, isTurnOn);
    }

    @Override
    public Observable<Integer> getIsTurnOnCamera() {
        return cache().getIntValue(IS_TURN_ON_CAMERA);
    }

    @Override
    public Observable<Boolean> getMicSwitch() {
        // Only the stored value 1 counts as on; 0, 2 or -1 all give false.
        return getIsTurnOnMic().map(value -> value == 1);
    }

    @Override
    public Observable<Boolean> getCameraSwitch() {
        return getIsTurnOnCamera().map(value -> value == 1);
    }

    @Override
    public Observable<Boolean> setVmrPwd(String vmrPwd) {
        return setString(VMR_PWD, vmrPwd);
    }

    @Override
    public Observable<String> getVmrPwd() {
        return cache().getStringValue(VMR_PWD);
    }

    @Override
    public Observable<Boolean> isAutoCollectLog() {
        return cache().getBooleanValue(AUTO_COLLECT_LOG);
    }

    /**
     * Logs may be collected automatically when that is switched on and the server has not
     * collected them yet.
     */
    @Override
    public Observable<Boolean> canAutoCollectLog() {
        // zip pairs the first emission of each read and combines them. For example, auto true with
        // collected false gives true, and auto true with collected true gives false.
        return Observable.zip(isAutoCollectLog(), hasServerCollectedLog(), (auto, collected) -> auto && !collected);
    }

    @Override
    public Observable<Boolean> setConfigArray(JSONArray array) {
        // After the cache takes the whole array, each entry that is an object with both strkey and
        // strvalue present and not JSON null notifies listeners. For example,
        // {"strkey":"sms_notify","strvalue":"true"} gives ("sms_notify", "true"). Entries without
        // a strvalue are written, as far as the cache does so, but notify no one.
        return cache().setConfigArray(array).doOnNext(ok -> {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null && !item.isNull("strkey") && !item.isNull("strvalue")) {
                    notifyChanged(item.optString("strkey"), item.optString("strvalue"));
                }
            }
        });
    }

    @Override
    public Observable<Boolean> deletePrivateConfig() {
        // Goes to the database API from Setting, not through the cache, and calls no listener.
        return Setting.getDbPrivateConfigApi().deleteAllPrivateConfig();
    }

    @Override
    public Observable<String> getSensitiveWordConfig() {
        // The words are stored and returned as one string, unparsed.
        return cache().getStringValue(SENSITIVE_WORD);
    }

    @Override
    public Observable<Boolean> setSensitiveWordConfig(String wordsList) {
        return setString(SENSITIVE_WORD, wordsList);
    }
}
