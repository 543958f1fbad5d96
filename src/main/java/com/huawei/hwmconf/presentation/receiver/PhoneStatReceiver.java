/*
 * Turns phone broadcasts into PhoneState events on the default EventBus for subscribers elsewhere
 * to react to calls. An outgoing-call broadcast posts code 3. Any other broadcast reads the
 * current call state from TelephonyManager and posts 0 (idle), 1 (ringing) or 2 (off hook), which
 * match the TelephonyManager constants. States outside those three post nothing.
 */
package com.huawei.hwmconf.presentation.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.huawei.hwmconf.presentation.eventbus.PhoneState;
import com.huawei.hwmlogger.HCLog;

import org.greenrobot.eventbus.EventBus;

/**
 * 监听电话状态广播
 */
public class PhoneStatReceiver extends BroadcastReceiver {
    private static final String TAG = PhoneStatReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        HCLog.i(TAG, "on phone state receive");
        // The outgoing-call broadcast is checked first because it does not go through the
        // call-state query below.
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_NEW_OUTGOING_CALL)) {
            HCLog.i(TAG, "on call outgoing");
            EventBus.getDefault().post(new PhoneState(3));//拨打电话状态
        } else {
            // The state is read from the service at the moment the broadcast is handled, not from
            // the intent's extras.
            int callState = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getCallState();
            // 根据获得的系统当前状态，分情况处理
            switch(callState) {
                case TelephonyManager.CALL_STATE_IDLE:
                    HCLog.i(TAG, "CallState -> CALL_STATE_IDLE");
                    EventBus.getDefault().post(new PhoneState(0));//空闲状态
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    HCLog.i(TAG, "CallState -> CALL_STATE_OFFHOOK");
                    EventBus.getDefault().post(new PhoneState(2));//摘机状态
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    HCLog.i(TAG, "CallState -> CALL_STATE_RINGING");
                    EventBus.getDefault().post(new PhoneState(1));//来电状态
                    break;
                // Any call state other than these three is only logged as received, and no event
                // is posted.
                default:
                    break;
            }
        }
    }
}
