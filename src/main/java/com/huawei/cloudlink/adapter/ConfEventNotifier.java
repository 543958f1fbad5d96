/*
 * Conference listener that adds two steps after the base handling. Each conference detail update
 * triggers a participant validity check, and a conference end is forwarded to the SDK config's
 * notify handler when both the config and the handler exist.
 */
package com.huawei.cloudlink.adapter;

import com.huawei.cloudlink.openapi.GalbeVik;
import com.huawei.hwmconf.presentation.util.ParticipantCheck;
import com.huawei.hwmconf.sdk.SimpleConfListener;
import com.huawei.hwmconf.sdk.dependency.ConfEndedReason;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;

public class ConfEventNotifier extends SimpleConfListener {

    public ConfEventNotifier() {
    }

    @Override
    public void onConfDetailNotify(ConfInfo conf) {
        super.onConfDetailNotify(conf);
        ParticipantCheck.checkInvalidParticipant();
    }

    @Override
    public void onConfEnded(int reason) {
        super.onConfEnded(reason);
        if (GalbeVik.getSdkConfig() != null && GalbeVik.getSdkConfig().getNotifyHandler() != null) {
            // The raw integer reason is converted with ConfEndedReason.buildReason before it
            // reaches the handler.
            GalbeVik.getSdkConfig().getNotifyHandler().onConfEnded(ConfEndedReason.buildReason(reason));
        }
    }
}
