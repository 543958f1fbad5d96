/*
 * Static, stateless scan of the SDK's current online participants. Each entry that is not the
 * local user and has a null or empty number is logged by user id. A removal is sent for it only
 * when the local user is chair, and removal results are only logged.
 */
package com.huawei.hwmconf.presentation.util;

import android.text.TextUtils;

import com.huawei.conflogic.HwmParticipantInfo;
import com.huawei.hwmconf.sdk.ConfApi;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmlogger.HCLog;

import java.util.List;

/**
 * After each conference detail update: an online participant without a number cannot be
 * addressed by any participant operation. The chair removes such entries from the conference.
 */
public class ParticipantCheck {
    private static final String TAG = ParticipantCheck.class.getSimpleName();

    private ParticipantCheck() {
    }

    public static void checkInvalidParticipant() {
        ConfApi confApi = HWMConf.getInstance().getConfSdkApi().getConfApi();
        List<HwmParticipantInfo> participants = confApi.getOnlineParticipants();
        // No list from the SDK means there is nothing to check.
        if (participants == null) {
            return;
        }
        for (HwmParticipantInfo info : participants) {
            // getIsSelf() == 1 marks the local user, who is never removed; TextUtils.isEmpty
            // counts both null and "" as a missing number.
            if (info == null || info.getIsSelf() == 1 || !TextUtils.isEmpty(info.getNumber())) {
                continue;
            }
            HCLog.w(TAG, " invalid participant userId: " + info.getUserId());
            // Chair status is checked for each entry; a non-chair only logs.
            if (confApi.isChairMan()) {
                // Asynchronous: the loop continues without waiting, so several removals can be in
                // flight at once.
                confApi.removeAttendee(info.getUserId(), new HwmCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer result) {
                        HCLog.i(TAG, " removed invalid participant ");
                    }

                    @Override
                    public void onFailed(int code, String reason) {
                        HCLog.e(TAG, " remove invalid participant failed: " + code);
                    }
                });
            }
        }
    }
}
