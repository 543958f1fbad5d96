/*
 * transform copies every field of each classic stream into one model, in input order. transformRTC
 * builds models from RTC local and remote stats through addRtc, locals first. A null input list
 * gives an empty list. RTC models carry only their own direction's bit rate, frame rate, size,
 * loss, delay and jitter, plus the stream name and the receive flag.
 */
package com.huawei.hwmconf.presentation.mapper;

import com.huawei.conflogic.HwmRtcDialogStreamInfo;
import com.huawei.conflogic.HwmVideoStatsInfo;
import com.huawei.conflogic.HwmVideoStreamInfo;
import com.huawei.hwmconf.presentation.model.ConfVideoStreamInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the SDK's video quality data into the QoS panel's models: one model per classic stream,
 * or per RTC local (send) and remote (receive) stream.
 */
public class ConfVideoStreamInfoModelMapper {

    public List<ConfVideoStreamInfoModel> transform(List<HwmVideoStreamInfo> infos) {
        List<ConfVideoStreamInfoModel> list = new ArrayList<>();
        if (infos == null) {
            return list;
        }
        for (HwmVideoStreamInfo info : infos) {
            // Null entries are dropped, so the result can be shorter than the input.
            if (info == null) {
                continue;
            }
            ConfVideoStreamInfoModel model = new ConfVideoStreamInfoModel();
            model.setUlVideoSendBitRate(info.getVideoSendBitRate());
            model.setUlVideoRecvBitRate(info.getVideoRecvBitRate());
            model.setfVideoSendDelay(info.getVideoSendDelay());
            model.setfVideoRecvDelay(info.getVideoRecvDelay());
            model.setfVideoSendJitter(info.getVideoSendJitter());
            model.setfVideoRecvJitter(info.getVideoRecvJitter());
            model.setUlSendFrameRate(info.getSendFrameRate());
            model.setUlRecvFrameRate(info.getRecvFrameRate());
            // Only an SRTP flag of exactly 1 counts as true.
            model.setbIsSRTP(info.getIsSrtp() == 1);
            model.setfVideoSendLossFraction(info.getVideoSendLossFraction());
            model.setfVideoRecvLossFraction(info.getVideoRecvLossFraction());
            model.setAcEncodeName(info.getEncodeName());
            model.setAcDecodeName(info.getDecodeName());
            model.setUlBandwidth(info.getBandwidth());
            model.setUlDecSsrc(info.getDecSsrc());
            model.setAcDecoderProfile(info.getDecoderProfile());
            model.setAcEncoderProfile(info.getEncoderProfile());
            model.setName(info.getName());
            model.setAcDecoderSize(info.getDecoderSize());
            model.setAcEncoderSize(info.getEncoderSize());
            list.add(model);
        }
        return list;
    }

    public List<ConfVideoStreamInfoModel> transformRTC(HwmRtcDialogStreamInfo info) {
        List<ConfVideoStreamInfoModel> list = new ArrayList<>();
        if (info == null) {
            return list;
        }
        // Locals are added first: with two local and three remote streams, indexes 0 and 1 are
        // send models and indexes 2 to 4 are receive models.
        addRtc(list, info.getLocalVideoStateInfo(), false);
        addRtc(list, info.getRemoteVideoStateInfo(), true);
        return list;
    }

    private void addRtc(List<ConfVideoStreamInfoModel> list, List<HwmVideoStatsInfo> stats, boolean isReceive) {
        // A null side adds nothing, and the other side is still mapped.
        if (stats == null) {
            return;
        }
        for (HwmVideoStatsInfo stat : stats) {
            ConfVideoStreamInfoModel model = new ConfVideoStreamInfoModel();
            model.setReceive(isReceive);
            model.setName(stat.getName());
            // The resolution is built as width*height text, so 1280 by 720 becomes 1280*720. It
            // goes to the decoder size when receiving and to the encoder size when sending.
            String size = stat.getWidth() + "*" + stat.getHeight();
            // Fields of the other direction stay at the model's defaults.
            if (isReceive) {
                model.setUlVideoRecvBitRate(stat.getBitRate());
                model.setUlRecvFrameRate(stat.getFrameRate());
                model.setAcDecoderSize(size);
                model.setfVideoRecvLossFraction(stat.getLossFraction());
                model.setfVideoRecvDelay(stat.getDelay());
                model.setfVideoRecvJitter(stat.getJitter());
            } else {
                model.setUlVideoSendBitRate(stat.getBitRate());
                model.setUlSendFrameRate(stat.getFrameRate());
                model.setAcEncoderSize(size);
                model.setfVideoSendLossFraction(stat.getLossFraction());
                model.setfVideoSendDelay(stat.getDelay());
                model.setfVideoSendJitter(stat.getJitter());
            }
            list.add(model);
        }
    }
}
