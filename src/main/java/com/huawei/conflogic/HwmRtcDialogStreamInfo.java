package com.huawei.conflogic;

import java.util.List;

/**
 * Stats snapshot of local and remote audio and video streams; each list has a separate count field
 * that is stored as given and never checked against the list size.
 */
public class HwmRtcDialogStreamInfo {

    private int localAudioCount;

    /**
     * Kept by reference; callers share the list with this object, and it is null after the
     * no-argument constructor.
     */
    private List<HwmAudioStatsInfo> localAudioStateInfo;

    private int remoteAudioCount;

    private List<HwmAudioStatsInfo> remoteAudioStateInfo;

    private int localVideoCount;

    private List<HwmVideoStatsInfo> localVideoStateInfo;

    private int remoteVideoCount;

    private List<HwmVideoStatsInfo> remoteVideoStateInfo;

    /**
     * Leaves all counts at 0 and all lists null until they are set.
     */
    public HwmRtcDialogStreamInfo() {
    }

    /**
     * Copies each argument into its field unchanged; there is no null check, no size check against
     * the counts, and no defensive copy.
     */
    public HwmRtcDialogStreamInfo(int localAudioCount,
        List<HwmAudioStatsInfo> localAudioStateInfo, int remoteAudioCount,
        List<HwmAudioStatsInfo> remoteAudioStateInfo, int localVideoCount,
        List<HwmVideoStatsInfo> localVideoStateInfo, int remoteVideoCount,
        List<HwmVideoStatsInfo> remoteVideoStateInfo) {
        this.localAudioCount = localAudioCount;
        this.localAudioStateInfo = localAudioStateInfo;
        this.remoteAudioCount = remoteAudioCount;
        this.remoteAudioStateInfo = remoteAudioStateInfo;
        this.localVideoCount = localVideoCount;
        this.localVideoStateInfo = localVideoStateInfo;
        this.remoteVideoCount = remoteVideoCount;
        this.remoteVideoStateInfo = remoteVideoStateInfo;
    }

    public int getLocalAudioCount() {
        return localAudioCount;
    }

    public void setLocalAudioCount(int localAudioCount) {
        this.localAudioCount = localAudioCount;
    }

    public List<HwmAudioStatsInfo> getLocalAudioStateInfo() {
        return localAudioStateInfo;
    }

    public void setLocalAudioStateInfo(
        List<HwmAudioStatsInfo> localAudioStateInfo) {
        this.localAudioStateInfo = localAudioStateInfo;
    }

    public int getRemoteAudioCount() {
        return remoteAudioCount;
    }

    public void setRemoteAudioCount(int remoteAudioCount) {
        this.remoteAudioCount = remoteAudioCount;
    }

    public List<HwmAudioStatsInfo> getRemoteAudioStateInfo() {
        return remoteAudioStateInfo;
    }

    public void setRemoteAudioStateInfo(
        List<HwmAudioStatsInfo> remoteAudioStateInfo) {
        this.remoteAudioStateInfo = remoteAudioStateInfo;
    }

    public int getLocalVideoCount() {
        return localVideoCount;
    }

    public void setLocalVideoCount(int localVideoCount) {
        this.localVideoCount = localVideoCount;
    }

    /**
     * Local and remote video use the same element type, so only the field chosen tells them apart.
     */
    public List<HwmVideoStatsInfo> getLocalVideoStateInfo() {
        return localVideoStateInfo;
    }

    public void setLocalVideoStateInfo(
        List<HwmVideoStatsInfo> localVideoStateInfo) {
        this.localVideoStateInfo = localVideoStateInfo;
    }

    public int getRemoteVideoCount() {
        return remoteVideoCount;
    }

    public void setRemoteVideoCount(int remoteVideoCount) {
        this.remoteVideoCount = remoteVideoCount;
    }

    public List<HwmVideoStatsInfo> getRemoteVideoStateInfo() {
        return remoteVideoStateInfo;
    }

    public void setRemoteVideoStateInfo(
        List<HwmVideoStatsInfo> remoteVideoStateInfo) {
        this.remoteVideoStateInfo = remoteVideoStateInfo;
    }
}
