/*
 * Two entry points fill the same model type: transform for the classic stream and transformRTC for
 * RTC dialogs, which uses addRtc for both directions. A null input gives an empty list. Each RTC
 * model fills only the fields of its own direction and records which direction it is through
 * setReceive.
 */
package com.huawei.hwmconf.presentation.mapper;

import com.huawei.conflogic.HwmAudioStatsInfo;
import com.huawei.conflogic.HwmAudioStreamInfo;
import com.huawei.conflogic.HwmRtcDialogStreamInfo;
import com.huawei.hwmconf.presentation.model.ConfAudioStreamInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the SDK's audio quality data into the QoS panel's models. The classic stream gives one
 * model with both directions; RTC gives one send model per local stream and one receive model per
 * remote stream.
 */
public class ConfAudioStreamInfoModelMapper {

    public List<ConfAudioStreamInfoModel> transform(HwmAudioStreamInfo info) {
        List<ConfAudioStreamInfoModel> list = new ArrayList<>();
        if (info == null) {
            return list;
        }
        ConfAudioStreamInfoModel model = new ConfAudioStreamInfoModel();
        model.setUlSendBitRate(info.getSendBitRate());
        model.setUlRecvBitRate(info.getRecvBitRate());
        model.setfSendLossFraction(info.getSendLossFraction());
        model.setfRecvLossFraction(info.getRecvLossFraction());
        model.setfSendDelay(info.getSendDelay());
        model.setfRecvDelay(info.getRecvDelay());
        model.setfSendJitter(info.getSendJitter());
        model.setfRecvJitter(info.getRecvJitter());
        model.setAcEncodeProtocol(info.getEncodeProtocol());
        model.setAcDecodeProtocol(info.getDecodeProtocol());
        // Only an SRTP flag of exactly 1 counts as true; any other value is false.
        model.setbIsSRTP(info.getIsSrtp() == 1);
        list.add(model);
        return list;
    }

    public List<ConfAudioStreamInfoModel> transformRTC(HwmRtcDialogStreamInfo info) {
        List<ConfAudioStreamInfoModel> list = new ArrayList<>();
        if (info == null) {
            return list;
        }
        // Local streams are added before remote ones, so with one local and two remote streams the
        // list holds one send model followed by two receive models.
        addRtc(list, info.getLocalAudioStateInfo(), false);
        addRtc(list, info.getRemoteAudioStateInfo(), true);
        return list;
    }

    private void addRtc(List<ConfAudioStreamInfoModel> list, List<HwmAudioStatsInfo> stats, boolean isReceive) {
        // A null stream list for one side is skipped, and the other side's models are still added.
        if (stats == null) {
            return;
        }
        for (HwmAudioStatsInfo stat : stats) {
            ConfAudioStreamInfoModel model = new ConfAudioStreamInfoModel();
            model.setReceive(isReceive);
            // The same four stats go into either the receive or the send fields; the other
            // direction keeps the model's defaults.
            if (isReceive) {
                model.setUlRecvBitRate(stat.getBitRate());
                model.setfRecvLossFraction(stat.getLossFraction());
                model.setfRecvDelay(stat.getDelay());
                model.setfRecvJitter(stat.getJitter());
            } else {
                model.setUlSendBitRate(stat.getBitRate());
                model.setfSendLossFraction(stat.getLossFraction());
                model.setfSendDelay(stat.getDelay());
                model.setfSendJitter(stat.getJitter());
            }
            list.add(model);
        }
    }
}
