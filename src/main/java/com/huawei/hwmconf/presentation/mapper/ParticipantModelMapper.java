/*
 * Turns conflogic SDK participant and audience records into ParticipantModel objects. The
 * single-record methods copy fields and turn the SDK's int flags into booleans by testing for the
 * value 1. The list methods loop over those methods and drop any null results. Audience lists, and
 * participant lists when the UI config reports a webinar, also get each model's speaking flag from
 * the SDK's current speaker list, which is fetched fresh on each call. Webinar participant lists
 * are then sorted.
 */
package com.huawei.hwmconf.presentation.mapper;

import com.huawei.conflogic.HwmAudienceInfo;
import com.huawei.conflogic.HwmParticipantInfo;
import com.huawei.conflogic.HwmSpeakerInfo;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.model.ParticipantModel;
import com.huawei.hwmconf.presentation.util.ParticipantListComparator;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParticipantModelMapper {

    private static final String TAG = ParticipantModelMapper.class.getSimpleName();

    public ParticipantModelMapper() {
    }

    /**
     * Logs and returns null for a null record; otherwise builds a new model on each call. Every
     * int flag counts as true only when it equals 1, so a hand state of 2 and a role of 0 both map
     * to false.
     */
    public ParticipantModel transform(HwmParticipantInfo ckParticipant) {
        if (ckParticipant == null) {
            HCLog.e(TAG, " transform ckParticipant is null ");
            return null;
        }
        ParticipantModel participantModel = new ParticipantModel();

        participantModel.setChairMan(ckParticipant.getRole() == 1);
        participantModel.setDisplayName(ckParticipant.getName());
        participantModel.setHandup(ckParticipant.getHandState() == 1);
        participantModel.setNumber(ckParticipant.getNumber());

        // Participant records always come out with the same-grade MCU flag false; no record field
        // is read for it.
        participantModel.setSameGradeMcu(false);
        participantModel.setConfState(ckParticipant.getState());
        participantModel.setMediaType(ckParticipant.getMediaType());
        participantModel.setMute(ckParticipant.getIsMute() == 1);

        participantModel.setSelf(ckParticipant.getIsSelf() == 1);
        participantModel.setBroadcast(ckParticipant.getIsBroadcast() == 1);
        participantModel.setClientDeviceType(ckParticipant.getClientDeviceType());

        participantModel.setUserId(ckParticipant.getUserId());
        participantModel.setParticipantId(ckParticipant.getParticipantId());
        participantModel.setOrgId(ckParticipant.getOrgId());
        participantModel.setAccountId(ckParticipant.getAccountId());
        participantModel.setCameraState(ckParticipant.getCameraState());
        participantModel.setIsAnonymous(ckParticipant.getIsAnonymous());
        participantModel.setThirdAccount(ckParticipant.getThirdAccount());
        participantModel.setIsShare(ckParticipant.getShare() == 1);
        participantModel.setInterpreter(ckParticipant.getIsInterpreter() == 1);
        participantModel.setHasConfirm(ckParticipant.getHasConfirm() == 1);
        participantModel.setSpeakChannel(ckParticipant.getSpeakChannel());
        return participantModel;
    }

    /**
     * Maps an audience record into the same model type with fewer fields. Broadcast, share,
     * interpreter, confirm, camera state, speak channel and the org and account IDs are not set.
     * allowSpeak comes from speakable equal to 1, and the participant mapping never sets it. Null
     * input is logged and returns null.
     */
    public ParticipantModel transformAudience(HwmAudienceInfo audienceInfo) {
        if (audienceInfo == null) {
            HCLog.e(TAG, " transform audienceInfo is null ");
            return null;
        }
        ParticipantModel participantModel = new ParticipantModel();

        participantModel.setChairMan(audienceInfo.getRole() == 1);
        participantModel.setDisplayName(audienceInfo.getName());
        participantModel.setHandup(audienceInfo.getHandState() == 1);
        participantModel.setNumber(audienceInfo.getNumber());
        participantModel.setConfState(audienceInfo.getState());
        participantModel.setMediaType(audienceInfo.getMediaType());
        participantModel.setMute(audienceInfo.getIsMute() == 1);
        participantModel.setSelf(audienceInfo.getIsSelf() == 1);
        participantModel.setClientDeviceType(audienceInfo.getClientDeviceType());

        participantModel.setUserId(audienceInfo.getUserId());
        participantModel.setParticipantId(audienceInfo.getParticipantId());
        participantModel.setIsAnonymous(audienceInfo.getIsAnonymous());
        // The record's third account is not read; the model gets a fixed empty string instead.
        participantModel.setThirdAccount("");
        participantModel.setAllowSpeak(audienceInfo.getSpeakable() == 1);
        return participantModel;
    }

    /**
     * HwmParticipantInfo列表转换为本地参会人ParticipantModel列表
     *
     * @param ckParticipantList 参会人信息列表
     * @return ParticipantModel列表
     */
    public List<ParticipantModel> transform(List<HwmParticipantInfo> ckParticipantList) {
        // The webinar test runs before the null check. So a null or empty list yields the
        // immutable Collections.emptyList() in a webinar, but a new mutable ArrayList otherwise,
        // and callers should not add to the result without knowing which.
        if (ConfUIConfig.getInstance().getConfType() == ConfType.WEBINAR) {
            return updateWebinarParticipantList(ckParticipantList);
        }
        List<ParticipantModel> participantModelList = new ArrayList<>();
        if (ckParticipantList == null || ckParticipantList.isEmpty()) {
            return participantModelList;
        }
        for (HwmParticipantInfo ckParticipant : ckParticipantList) {
            ParticipantModel model = transform(ckParticipant);
            if (model != null) {
                participantModelList.add(model);
            }
        }
        return participantModelList;
    }

    /**
     * Works the same in any conference type. A null or empty input returns an immutable empty
     * list; otherwise the speaker map is fetched once and reused for every entry.
     */
    public List<ParticipantModel> transformAudience(List<HwmAudienceInfo> audienceInfoList) {
        if (audienceInfoList == null || audienceInfoList.isEmpty()) {
            return Collections.emptyList();
        }
        Map<Integer, HwmSpeakerInfo> speakerInfoMap = getSpeakerMap();
        List<ParticipantModel> participantModelList = new ArrayList<>();
        for (HwmAudienceInfo audienceInfo : audienceInfoList) {
            ParticipantModel model = transformAudience(audienceInfo);
            if (model == null) {
                continue;
            }
            model.setSpeaking(speakerInfoMap.containsKey(model.getUserId()));
            participantModelList.add(model);
        }
        return participantModelList;
    }

    private List<ParticipantModel> updateWebinarParticipantList(List<HwmParticipantInfo> ckParticipantList) {
        if (ckParticipantList == null || ckParticipantList.isEmpty()) {
            return Collections.emptyList();
        }
        Map<Integer, HwmSpeakerInfo> speakerInfoMap = getSpeakerMap();
        List<ParticipantModel> participantModelList = new ArrayList<>();
        for (HwmParticipantInfo ckParticipant : ckParticipantList) {
            ParticipantModel model = transform(ckParticipant);
            if (model == null) {
                continue;
            }
            model.setSpeaking(speakerInfoMap.containsKey(model.getUserId()));
            participantModelList.add(model);
        }
        // Sorting runs only after every model is built and flagged, using
        // ParticipantListComparator; the non-webinar path keeps input order.
        Collections.sort(participantModelList, new ParticipantListComparator());
        return participantModelList;
    }
    
    /**
     * Maps user ID to speaker from the SDK's current speakers. A null or empty list gives an empty
     * map, so every lookup misses, and a repeated user ID keeps the later entry. Example: speakers
     * 5 and 9 give keys {5, 9}, so user 9 is marked speaking and user 7 is not.
     */
    private Map<Integer, HwmSpeakerInfo> getSpeakerMap() {
        List<HwmSpeakerInfo> ckSpeakerInfoList = HWMConf.getInstance().getConfSdkApi().getConfApi().getSpeakers();
        Map<Integer,HwmSpeakerInfo> speakerInfoMap = new HashMap<>();
        if (ckSpeakerInfoList != null && ckSpeakerInfoList.size() > 0) {
            for (HwmSpeakerInfo speakerInfo : ckSpeakerInfoList) {
                speakerInfoMap.put(speakerInfo.getUserId(),speakerInfo);
            }
        }
        return speakerInfoMap;
    }
}
