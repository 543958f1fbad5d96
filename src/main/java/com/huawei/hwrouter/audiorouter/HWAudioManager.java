/*
 * Central audio output router, created once and lazily. It owns an AudioManager, a
 * RouterChangeHelper that applies routes and caches headset state, an AudioDirector that picks
 * route codes (0 speaker, 1 earpiece, 2 wired headset, 3 Bluetooth) and a BluetoothDeviceManager.
 * init must run first, because it creates these objects and registers both receivers. Broadcasts
 * and direct calls such as changeAudioRouter and setInCall send events to the director, apply any
 * route it returns through the helper, and notify listeners under a shared lock. The isInCall flag
 * chooses SCO or A2DP for Bluetooth.
 */
package com.huawei.hwrouter.audiorouter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class HWAudioManager {

    /**
     * Created lazily by getInstance; RouterChangeHelper also reads the call flag through it.
     */
    private static HWAudioManager mHWAudioManager = null;
    public AudioManager audioManager;
    private Context mContext;
    private RouterChangeHelper mRouterChangeHelper;
    public AudioDirector audioDirector;
    /**
     * Set on the first init, so later init calls keep the first context and receivers.
     */
    private boolean hasInit = false;
    private static String TAG = "HWAudioManager ";
    /**
     * Set by setInCall; when a Bluetooth route is applied, true selects SCO and false selects
     * A2DP.
     */
    private boolean isInCall = false;
    /**
     * Read and cleared only by the AUDIO_STATE_CHANGED branch, which then reapplies the current
     * route.
     */
    private boolean needRestartBluetooth = false;
    /**
     * Headset-profile actions given as literal strings; the receiver acts on ACTIVE_DEVICE_CHANGED
     * only on Android 9 or later.
     */
    private static String ACTION_ACTIVE_DEVICE_CHANGED = "android.bluetooth.headset.profile.action.ACTIVE_DEVICE_CHANGED";
    private static String AUDIO_STATE_CHANGED = "android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED";
    private BluetoothDeviceManager mBluetoothDeviceManager;
    //添加多个
    public List<AudioRouterChangeReceiver> routerChangeListeners = new ArrayList<AudioRouterChangeReceiver>();
    /**
     * Guards routerChangeListeners; callbacks run on the notifying thread while this lock is held.
     */
    private Object mRouterChangeLock = new Object();
    private HWAudioManager() {

    }

    public static HWAudioManager getInstance() {
        // The class-level lock makes first creation thread-safe; the instance is never reset.
        synchronized (HWAudioManager.class) {
            if (mHWAudioManager == null) {
                mHWAudioManager = new HWAudioManager();
            }
            return mHWAudioManager;
        }
    }

    /**
     * 注册有线耳机、无线模块监听广播
     */
    private void registerOutputDevicesChangeObserver() {
        // SCO state, wired plug, adapter on/off, headset connection, active-device and audio-state
        // actions all go to headsetAndBluetoothReceiver.
        final IntentFilter filter = new IntentFilter();
        filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED);
        filter.addAction("android.bluetooth.headset.action.STATE_CHANGED");
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(ACTION_ACTIVE_DEVICE_CHANGED);
        filter.addAction(AUDIO_STATE_CHANGED);
        // With the BLUETOOTH permission argument, only broadcasts from senders holding that
        // permission are delivered.
        mContext.getApplicationContext().registerReceiver(headsetAndBluetoothReceiver, filter,
                "android.permission.BLUETOOTH", null);
    }

    private void registerPhoneStateReceiver(){
        final IntentFilter filter = new IntentFilter();
        // The outgoing-call action is registered, but PhoneStateReceiver returns at once for it.
        filter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        mContext.getApplicationContext().registerReceiver(PhoneStateReceiver,filter);
    }

    /**
     * 有线耳机、无线模块监听广播，在收到对应广播后设置audiomodel
     */
    private BroadcastReceiver headsetAndBluetoothReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, final Intent intent) {

            // Each branch that adds or removes a device sets result, so listeners are notified at
            // the end; lastRouter stays -1 when the director asks for no switch, and listeners
            // then receive -1.
            if (intent == null) {
                return;
            }
            boolean result = false; //表明路由有无发生切换
            int lastRouter = -1;
            String action = intent.getAction();
            if(TextUtils.isEmpty(action)){
                return;
            }

            // 设备类型 2 = 有线耳机, 3 = 蓝牙; 状态 0 = 拔出, 1 = 插入
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                int blueStatus = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                // Only the OFF state acts: cached devices are cleared, Bluetooth is removed from
                // the director and SCO is stopped before the fallback route is applied.
                if (blueStatus == BluetoothAdapter.STATE_OFF) {
                    result = true;
                    mBluetoothDeviceManager.clearBluetoothDevice();
                    mRouterChangeHelper.setBluetoothHeadSetConnected(false);
                    // devicePlugForChange takes 3 for Bluetooth or 2 for wired, and 0 for removed
                    // or 1 for added; its result is the route to apply, or -1 for none.
                    lastRouter = audioDirector.devicePlugForChange(3, 0);
                    mRouterChangeHelper.enableBluetooth(0);
                    if (lastRouter != -1) {
                        mRouterChangeHelper.AudioRouteChangeWithMode(lastRouter);
                    }
                }
            } else if (action.equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
                int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, -1);
                BluetoothDevice bt = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                switch (state) {
                    case BluetoothHeadset.STATE_CONNECTING:
                        break;
                    case BluetoothHeadset.STATE_CONNECTED:
                        // Before Android 9 this connection broadcast drives Bluetooth routing;
                        // from 9 on the active-device broadcast does, so each system version acts
                        // on one source.
                        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                            mRouterChangeHelper.setBluetoothHeadSetConnected(true);
                            // The switch runs on a worker thread because it sleeps two seconds
                            // before changing speaker and SCO state.
                            BlueToothThread blueToothThread = new BlueToothThread();
                            blueToothThread.start();
                        }
                        break;
                    case BluetoothHeadset.STATE_DISCONNECTING:
                        break;
                    case BluetoothHeadset.STATE_DISCONNECTED:
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                            break;
                        }
                        result = true;
                        mRouterChangeHelper.setBluetoothHeadSetConnected(false);
                        lastRouter = audioDirector.devicePlugForChange(3, 0);
                        mRouterChangeHelper.enableBluetooth(0);
                        if (lastRouter != -1) {
                            mRouterChangeHelper.AudioRouteChangeWithMode(lastRouter);
                        }
                        break;
                }

            } else if(action.equals(ACTION_ACTIVE_DEVICE_CHANGED)){

                // Older systems use the connection-state branch instead.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.P){
                    return;
                }

                BluetoothDevice bt = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // A non-null device means a headset became active. Null means no headset is active
                // and is handled like a removal, falling back to the route the director picks.
                if(bt != null){
                    mRouterChangeHelper.setBluetoothHeadSetConnected(true);
                    BlueToothThread blueToothThread = new BlueToothThread();
                    blueToothThread.start();
                }else{
                    result = true;
                    mRouterChangeHelper.setBluetoothHeadSetConnected(false);
                    lastRouter = audioDirector.devicePlugForChange(3, 0);
                    if (lastRouter != -1) {
                        mRouterChangeHelper.AudioRouteChangeWithMode(lastRouter);
                    }
                    mRouterChangeHelper.enableBluetooth(0);

                }
            } else if(action.equals(AUDIO_STATE_CHANGED)){
                int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, -1);
                switch (state){
                    case BluetoothHeadset.STATE_AUDIO_DISCONNECTED:
                        // Clearing the flag first limits this to one restore per setting; the
                        // current route is reapplied, not recomputed.
                        if(needRestartBluetooth){
                            needRestartBluetooth = false;
                            lastRouter = audioDirector.getAudioRouter();
                            if (lastRouter != -1) {
                                mRouterChangeHelper.AudioRouteChangeWithMode(lastRouter);
                            }
                        }
                        break;
                }
            } else if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
                int state = intent.getIntExtra("state", -1);
                switch (state) {
                    //  0 = 拔掉 1= 插上
                    case 0:
                        // The unplug broadcast is ignored while AudioManager still reports a wired
                        // headset on.
                        if (audioManager.isWiredHeadsetOn()) {
                            break;
                        }
                        result = true;
                        mRouterChangeHelper.setWireHeadSetConnected(false);
                        lastRouter = audioDirector.devicePlugForChange(2, 0);
                        //非通话时切回蓝牙既不切换路由也不通知
                        if (lastRouter != -1) {
                            // Falling back to Bluetooth outside a call returns early, so no route
                            // is applied and listeners are not told.
                            if (lastRouter == 3) {
                                if(!isInCall){
                                    return;
                                }
                            }
                            mRouterChangeHelper.AudioRouteChangeWithMode(lastRouter);
                        }
                        break;
                    case 1:
                        result = true;
                        mRouterChangeHelper.setWireHeadSetConnected(true);
                        // SCO is stopped first so the wired headset, not the Bluetooth link,
                        // carries audio.
                        if (mRouterChangeHelper.isBluetoothHeadSetConnected()) {
                            mRouterChangeHelper.enableBluetooth(0);
                        }
                        lastRouter = audioDirector.devicePlugForChange(2, 1);
                        if (lastRouter != -1) {
                            mRouterChangeHelper.AudioRouteChangeWithMode(lastRouter);
                        }
                        break;
                    default:
                        break;
                }
            }

            if(result){ //通知router发生切换
                synchronized (mRouterChangeLock) {
                    for (AudioRouterChangeReceiver routerChangeListener : routerChangeListeners) {
                        routerChangeListener.onAudioRouterChanged(lastRouter);
                    }
                }
            }
        }
    };

    private BroadcastReceiver PhoneStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Outgoing-call broadcasts are ignored; the call state is read from TelephonyManager,
            // and only IDLE acts.
            if (TextUtils.equals(intent.getAction(), Intent.ACTION_NEW_OUTGOING_CALL)) {
                return;
            }
            TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            int state = tm.getCallState();
            if(state == TelephonyManager.CALL_STATE_IDLE){
                // With the flag set, the current route is reapplied at once, skipping Bluetooth
                // (3) and -1.
                if(isInCall){ //通话结束时恢复路由
                    int lastRouter = audioDirector.getAudioRouter();
                    if(lastRouter != 3 && lastRouter != -1) {
                        mRouterChangeHelper.AudioRouteChangeWithMode(lastRouter);
                    }
                }else{
                    // Otherwise mode, focus and flag are reset first, and a new thread reapplies
                    // the route after two seconds, again skipping 3 and -1.
                    setInCall(false);

                    //延时后恢复路由
                    new Thread(new Runnable(){
                        @Override
                        public void run(){
                            try {
                                Thread.sleep(2000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            int lastRouter = audioDirector.getAudioRouter();
                            if(lastRouter != 3 && lastRouter != -1){
                                mRouterChangeHelper.AudioRouteChangeWithMode(lastRouter);
                            }
                        }
                    }).start();

                }
            }

        }
    };

    /**
     * 初始化方法
     */
    public void init(Context context,int loudspeakMode) {
        // Later calls return here, so a different context or loudspeakMode has no effect.
        if (hasInit) {
            return;
        }
        hasInit = true;
        innerInit(context, loudspeakMode);
    }

    public void addRouterChangeListener(AudioRouterChangeReceiver receiver){
        // Null is ignored; adding the same receiver twice makes it get each change twice.
        if(receiver == null){
            return;
        }

        synchronized (mRouterChangeLock) {
            routerChangeListeners.add(receiver);
        }
    }

    public void removeRouterChangeListener(AudioRouterChangeReceiver receiver){
        if(receiver == null){
            return;
        }

        synchronized (mRouterChangeLock) {
            // Removes one matching entry per call.
            routerChangeListeners.remove(receiver);
        }
    }

    /**
     * 获取当前路由器
     */
    public int getAudioRouter() {
        // calibration reapplies the director's route to the hardware first, so reading the route
        // also resyncs speaker and SCO state.
        calibration();
        return audioDirector.getAudioRouter();
    }
    /**
     * 切换路由器
     */
    public void changeAudioRouter() {
        // userClickForChange returns the route to switch to, or -1; only a real switch is applied
        // and announced.
        int lastRouter = audioDirector.userClickForChange();
        if (lastRouter != -1) {
            mRouterChangeHelper.AudioRouteChangeWithMode(lastRouter);
            synchronized (mRouterChangeLock) {
                for (AudioRouterChangeReceiver routerChangeListener : routerChangeListeners) {
                    routerChangeListener.onAudioRouterChanged(lastRouter);
                }
            }
        }
    }
    /**
     * 切换路由器
     */
    public void changeAudioRouter(boolean isSpeaker) {
        // Reading the route also reapplies it (see getAudioRouter).
        int currentAudioRouter = getAudioRouter();
        if (isSpeaker) {
            // Already on the speaker: reapply it and notify. Any other valid route: delegate to
            // changeAudioRouter(). -1: nothing happens.
            if (currentAudioRouter == 0) {
                mRouterChangeHelper.AudioRouteChangeWithMode(currentAudioRouter);
                synchronized (mRouterChangeLock) {
                    for (AudioRouterChangeReceiver routerChangeListener : routerChangeListeners) {
                        routerChangeListener.onAudioRouterChanged(currentAudioRouter);
                    }
                }
            } else if(currentAudioRouter != 0 && currentAudioRouter != -1){
                changeAudioRouter();
            }
        } else {
            // Turning the speaker off acts only when the current route is 0; other routes and -1
            // are left as they are.
            if(currentAudioRouter == 0 ||
                    currentAudioRouter == -1){
                if(currentAudioRouter == 0){
                    changeAudioRouter();
                }
            }
        }
    }

    public boolean isWireHeadSetConnected(){
        return mRouterChangeHelper.isWireHeadSetConnected();
    }

    public boolean isBluetoothHeadSetConnected(){
        return mRouterChangeHelper.isBluetoothHeadSetConnected();
    }

    //有bt的时候设置电话
    @Deprecated
    public void setInCall(boolean isIncall){
        // Mode and focus follow the flag; with a Bluetooth headset on route 3, a call starts SCO
        // and no call returns to A2DP.
        this.isInCall = isIncall;
        setAudioMode(isIncall);
        setAudioFocus(isIncall);
        if(isBluetoothHeadSetConnected() && audioDirector.getAudioRouter() == 3){
            if(isIncall){
                mRouterChangeHelper.enableBluetooth(1);
            }else {
                mRouterChangeHelper.setBluetoothA2dpOn();
            }
        }
    }

    public void setInCall(int scoMode, boolean isIncall){
        this.isInCall = isIncall;
        setAudioMode(isIncall);
        setAudioFocus(isIncall);
        // Same as setInCall(boolean), but the Bluetooth switch happens only when scoMode is 0; any
        // other value leaves SCO and A2DP untouched.
        if(scoMode == 0 && isBluetoothHeadSetConnected() && audioDirector.getAudioRouter() == 3){
            if(isIncall){
                mRouterChangeHelper.enableBluetooth(1);
            }else {
                mRouterChangeHelper.setBluetoothA2dpOn();
            }
        }
    }

    public boolean getInCall(){
        return isInCall;
    }
     public void setAudioMode(boolean isInCall){
         if(isInCall){
             audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
         }else {
             audioManager.setMode(AudioManager.MODE_NORMAL);
         }
     }

     public void calibration(){
         // Reapplies the director's current route; the helper ignores -1 and unknown codes.
         int device = audioDirector.getAudioRouter();
         mRouterChangeHelper.AudioRouteChangeWithMode(device);
     }

     public void setAudioFocus(boolean isInCall){
         if(isInCall){
             // Requests transient focus on the voice-call stream with no listener, so focus
             // changes are not reported back.
             audioManager.requestAudioFocus(null,AudioManager.STREAM_VOICE_CALL,AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
         }else {
             if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                 // api14 之前先放弃，再申请，最后放弃音频焦点
                 audioManager.abandonAudioFocus(null);
                 audioManager.requestAudioFocus(null,AudioManager.STREAM_VOICE_CALL,AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                 audioManager.abandonAudioFocus(null);
             }else{
                 // MI-ONE 机型先申请再放弃音频焦点
                 if(Build.MODEL.contains("MI-ONE")){
                     audioManager.requestAudioFocus(null,AudioManager.STREAM_VOICE_CALL,AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                     audioManager.abandonAudioFocus(null);
                 } else {
                     audioManager.abandonAudioFocus(null);
                 }
             }
         }
     }

    private void innerInit(Context context,int loudspeakMode) {
        // Collaborators are created before routing, and receivers are registered last, so
        // broadcasts never find null fields.
        mContext = context;
        audioManager = (AudioManager) mContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE); //init audioManager
        mRouterChangeHelper = new RouterChangeHelper(audioManager); // init RouterChangeHelper

        audioDirector = new AudioDirector();

        mBluetoothDeviceManager = new BluetoothDeviceManager();

        // True only on Android 9 or later when the helper reports a connected headset; then the
        // active device is checked first. Otherwise the route is set from cached state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || mRouterChangeHelper.isBluetoothHeadSetConnected())) {
            initRouter(loudspeakMode);
        } else {
            setRouter(loudspeakMode);
        }

        registerOutputDevicesChangeObserver();
        registerPhoneStateReceiver();
    }

    /**
     * 根据当前设备连接状态初始化路由
     */
    private void setRouter(int loudspeakMode){
        // 初始化 AudioRouter
        boolean isWire = mRouterChangeHelper.isWireHeadSetConnected();
        boolean isBluetooth = mRouterChangeHelper.isBluetoothHeadSetConnected();
        // The list starts with speaker (0) or earpiece (1), then adds 2 if wired and 3 if
        // Bluetooth. Example: loudspeakMode -1, speaker on, wired plugged gives [0, 2].
        ArrayList<Integer> devices = new ArrayList<>();
        if(loudspeakMode <= -1){
            loudspeakMode = audioManager.isSpeakerphoneOn() ? 0 : 1;
        }
        if(loudspeakMode == 1){
            devices.add(1);
        }else{
            devices.add(0);
        }
        if (isWire) {
            devices.add(2);
        }
        if (isBluetooth) {
            devices.add(3);
        }
        int currentDevice = audioDirector.init(devices);
        // Only a speaker or earpiece result is applied here; headset routes are not pushed at
        // init.
        if(currentDevice == 0 || currentDevice == 1) {
            if (loudspeakMode != -1) {
                mRouterChangeHelper.AudioRouteChangeWithMode(currentDevice);
            }
        }
    }

    /**
     * Android9.0之后使用,需要根据设备是否真正连接，进行切换
     */
    public void initRouter(final int loudspeakMode){
        // A device without Bluetooth has no headset to ask for, so the route is set at once.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            setRouter(loudspeakMode);
            return;
        }
        // getProfileProxy is asynchronous, so the route is set later in onServiceConnected, after
        // initRouter has returned.
        adapter.getProfileProxy(mContext, new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                if(proxy instanceof BluetoothHeadset){
                    BluetoothHeadset headset = (BluetoothHeadset) proxy;
                    try {
                        Class<?> BluetoothHeadsetClass = Class.forName("android.bluetooth.BluetoothHeadset");
                        // getActiveDevice is looked up by reflection. If it fails, the route is
                        // still set, from the headset state reported before.
                        Method getActiveDevice = BluetoothHeadsetClass.getMethod("getActiveDevice");
                        BluetoothDevice btDevice = (BluetoothDevice) getActiveDevice.invoke(headset);
                        // The cached Bluetooth flag now means a headset is active, not just
                        // connected.
                        mRouterChangeHelper.setBluetoothHeadSetConnected(btDevice != null);
                        if(btDevice != null){
                            String deviceName = btDevice.getName();
                        }

                        setRouter(loudspeakMode);
                    } catch (Exception e) {
                        e.printStackTrace();
                        setRouter(loudspeakMode);
                    }
                }
            }

            @Override
            public void onServiceDisconnected(int profile) {

            }
        },BluetoothProfile.HEADSET);

    }


    /*
    * at the final of computing AudioRouter
    * the system may closeBluetooth sco connection and loudspeaker and re-open in, re-open loudspeaker
    * maybe will send several intent, to solve it add thread sleep to let intent send completed
    *
    */
    private class BlueToothThread extends Thread {
        /**
         * Listeners are told the new route before the hardware switch, which waits two seconds for
         * pending system broadcasts to settle.
         */
        @Override
        public void run() {
            int lastRouter = audioDirector.devicePlugForChange(3, 1);
            if (lastRouter != -1) {
                synchronized (mRouterChangeLock) {
                    for (AudioRouterChangeReceiver routerChangeListener : routerChangeListeners) {
                        routerChangeListener.onAudioRouterChanged(lastRouter);
                    }
                }
            }
            // An interrupt during the wait skips the whole hardware switch.
            try {
                Thread.sleep(2000);
                audioManager.setSpeakerphoneOn(false);
                // 先关闭SpeakerPhoneOn，再恢复模式，最后才enableBluetooth
                if(isInCall){
                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    mRouterChangeHelper.enableBluetooth(1);
                }else{
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    mRouterChangeHelper.setBluetoothA2dpOn();
                }

            } catch (InterruptedException e) {
            }
        }
    }
}
