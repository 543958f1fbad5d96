/*
 * Gathers the stream statistics of one call into one object: separate audio, video,
 * data-conference and general media stream objects, a list of further video stream entries next to
 * the hasSvc flag, an int flag for each media kind, the local and remote numbers and the local IP.
 * Each field is filled by the fifteen-argument constructor or by its own setter and read back
 * unchanged. No method checks that a has-flag agrees with whether the matching stream object is
 * null.
 */
package com.huawei.conflogic;

import java.util.List;

public class HwmDialogStreamInfo {
    private HwmAudioStreamInfo audioStreamInfo;
    /**
     * isEndCall, hasData, hasVideo, hasAudio, hasSvc and isIn are int flags, not booleans; any int
     * is stored as given, with no check that it is 0 or 1.
     */
    private int isEndCall;
    private String remoteNum;
    private int hasData;
    private int hasVideo;
    private HwmDataConfStreamInfo dataConfStreamInfo;
    private HwmVideoStreamInfo videoStreamInfo;
    private String localNum;
    private int hasAudio;
    private int hasSvc;
    private String localIp;
    /**
     * Kept apart from videoStreamInfo; the list reference is stored as passed, so the caller and
     * this object share one list.
     */
    private List<HwmVideoStreamInfo> svcVideoStreamInfo;
    private int isIn;
    /**
     * Stored as given; no unit conversion or range limit is applied here.
     */
    private int effectiveBitrate;
    private HwmMediaStreamInfo mediaStreamInfo;

    public HwmDialogStreamInfo() {
    }

    /**
     * Parameters follow the field declaration order, which mixes ints and Strings; swapping
     * adjacent ints such as hasData and hasVideo, or hasAudio and hasSvc, compiles without error,
     * so call sites must keep this order.
     */
    public HwmDialogStreamInfo(HwmAudioStreamInfo audioStreamInfo, int isEndCall, String remoteNum, int hasData, int hasVideo, HwmDataConfStreamInfo dataConfStreamInfo, HwmVideoStreamInfo videoStreamInfo, String localNum, int hasAudio, int hasSvc, String localIp, List<HwmVideoStreamInfo> svcVideoStreamInfo, int isIn, int effectiveBitrate, HwmMediaStreamInfo mediaStreamInfo) {
        this.audioStreamInfo = audioStreamInfo;
        this.isEndCall = isEndCall;
        this.remoteNum = remoteNum;
        this.hasData = hasData;
        this.hasVideo = hasVideo;
        this.dataConfStreamInfo = dataConfStreamInfo;
        this.videoStreamInfo = videoStreamInfo;
        this.localNum = localNum;
        this.hasAudio = hasAudio;
        this.hasSvc = hasSvc;
        this.localIp = localIp;
        this.svcVideoStreamInfo = svcVideoStreamInfo;
        this.isIn = isIn;
        this.effectiveBitrate = effectiveBitrate;
        this.mediaStreamInfo = mediaStreamInfo;
    }

    public HwmAudioStreamInfo getAudioStreamInfo() {
        return audioStreamInfo;
    }

    public void setAudioStreamInfo(HwmAudioStreamInfo audioStreamInfo) {
        this.audioStreamInfo = audioStreamInfo;
    }

    public int getIsEndCall() {
        return isEndCall;
    }

    public void setIsEndCall(int isEndCall) {
        this.isEndCall = isEndCall;
    }

    public String getRemoteNum() {
        return remoteNum;
    }

    public void setRemoteNum(String remoteNum) {
        this.remoteNum = remoteNum;
    }

    public int getHasData() {
        return hasData;
    }

    public void setHasData(int hasData) {
        this.hasData = hasData;
    }

    public int getHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(int hasVideo) {
        this.hasVideo = hasVideo;
    }

    public HwmDataConfStreamInfo getDataConfStreamInfo() {
        return dataConfStreamInfo;
    }

    public void setDataConfStreamInfo(HwmDataConfStreamInfo dataConfStreamInfo) {
        this.dataConfStreamInfo = dataConfStreamInfo;
    }

    public HwmVideoStreamInfo getVideoStreamInfo() {
        return videoStreamInfo;
    }

    public void setVideoStreamInfo(HwmVideoStreamInfo videoStreamInfo) {
        this.videoStreamInfo = videoStreamInfo;
    }

    public String getLocalNum() {
        return localNum;
    }

    public void setLocalNum(String localNum) {
        this.localNum = localNum;
    }

    public int getHasAudio() {
        return hasAudio;
    }

    public void setHasAudio(int hasAudio) {
        this.hasAudio = hasAudio;
    }

    public int getHasSvc() {
        return hasSvc;
    }

    public void setHasSvc(int hasSvc) {
        this.hasSvc = hasSvc;
    }

    public String getLocalIp() {
        return localIp;
    }

    public void setLocalIp(String localIp) {
        this.localIp = localIp;
    }

    /**
     * Returns the stored list itself, which is null after the no-argument constructor until
     * setSvcVideoStreamInfo is called.
     */
    public List<HwmVideoStreamInfo> getSvcVideoStreamInfo() {
        return svcVideoStreamInfo;
    }

    public void setSvcVideoStreamInfo(List<HwmVideoStreamInfo> svcVideoStreamInfo) {
        this.svcVideoStreamInfo = svcVideoStreamInfo;
    }

    public int getIsIn() {
        return isIn;
    }

    public void setIsIn(int isIn) {
        this.isIn = isIn;
    }

    public int getEffectiveBitrate() {
        return effectiveBitrate;
    }

    public void setEffectiveBitrate(int effectiveBitrate) {
        this.effectiveBitrate = effectiveBitrate;
    }

    public HwmMediaStreamInfo getMediaStreamInfo() {
        return mediaStreamInfo;
    }

    public void setMediaStreamInfo(HwmMediaStreamInfo mediaStreamInfo) {
        this.mediaStreamInfo = mediaStreamInfo;
    }
}
