/*
 * Turns the SDK's HwmVmrInfo into meeting-room models: an optional personal meeting entry first,
 * then one entry per valid cloud meeting room. Each model starts from constructor defaults (empty
 * strings, RANDOM_MEETING_ID, enabled), which clear() restores. transform and transformSpecVmrInfo
 * hand each room to a private transform overload that sets the room type, status and capacity.
 * transform and transformPersonalVmr share the same personal-entry test.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import android.text.TextUtils;

import com.huawei.conflogic.HwmSpecifyVmrInfo;
import com.huawei.conflogic.HwmVmrInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人会议数据结构
 *
 */
public class VmrInfoModel {
    /**
     * 会议ID 即cloudConferenceId
     */
    private String vmrConferenceId;
    /**
     * 云会议室ID
     */
    private String vmrId;
    /**
     * 主席码
     */
    private String chairmanPwd;
    /*
    *嘉宾码
    * */
    private String guestPwd;
    /**
     * 会议ID类型
     */
    private MeetingIdType type;
    /**
     * 会议最大容纳人数
     */
    private int maxParties;
    /**
     * 云会议室状态 true:正常提供服务
     */
    private boolean vmrEnable;
    /**
     * 显示的名称
     */
    private String name;

    /**
     * maxParties keeps its int default of 0, matching the value clear() sets explicitly.
     */
    public VmrInfoModel() {
        vmrConferenceId = "";
        vmrId = "";
        chairmanPwd = "";
        guestPwd = "";
        type = MeetingIdType.RANDOM_MEETING_ID;
        vmrEnable = true;
        name ="";
    }

    public String getVmrConferenceId() {
        return vmrConferenceId;
    }

    public void setVmrConferenceId(String vmrConferenceId) {
        this.vmrConferenceId = vmrConferenceId;
    }

    public String getVmrId() {
        return vmrId;
    }

    public void setVmrId(String vmrId) {
        this.vmrId = vmrId;
    }

    public String getChairmanPwd() {
        return chairmanPwd;
    }

    public void setChairmanPwd(String chairmanPwd) {
        this.chairmanPwd = chairmanPwd;
    }

    public String getGuestPwd() {
        return guestPwd;
    }

    public void setGuestPwd(String guestPwd) {
        this.guestPwd = guestPwd;
    }

    public MeetingIdType getType() {
        return type;
    }

    public void setType(MeetingIdType type) {
        this.type = type;
    }

    public int getMaxParties() {
        return maxParties;
    }

    public void setMaxParties(int maxParties) {
        this.maxParties = maxParties;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isVmrEnable() {
        return vmrEnable;
    }

    public void setVmrEnable(boolean vmrEnable) {
        this.vmrEnable = vmrEnable;
    }

    public static List<VmrInfoModel> transform(HwmVmrInfo vmrInfo) {
        List<VmrInfoModel> vmrInfoModelList = new ArrayList<>();

        // A personal entry needs both a non-empty conference ID and status 0; if either fails, the
        // list holds only cloud rooms, possibly none.
        if (!TextUtils.isEmpty(vmrInfo.getConfId()) && vmrInfo.getVmrStatus() == 0) {
            VmrInfoModel vmrInfoModel = new VmrInfoModel();
            vmrInfoModel.setVmrConferenceId(vmrInfo.getConfId());
            vmrInfoModel.setVmrId(vmrInfo.getVmrId());
            vmrInfoModel.setChairmanPwd(vmrInfo.getChairmanPwd());
            vmrInfoModel.setGuestPwd(vmrInfo.getGuestPwd());
            // Personal entries get capacity 0 and are always enabled, since they are only built
            // when status is 0.
            vmrInfoModel.setMaxParties(0);
            vmrInfoModel.setVmrEnable(true); // 个人会议一直是true
            vmrInfoModel.setType(MeetingIdType.PERSONAL_MEETING_ID);
            vmrInfoModel.setName(vmrInfo.getName());

            vmrInfoModelList.add(vmrInfoModel);
        }

        // Checks both the count and the list; the loop then runs getSpecVmrNum times and reads the
        // list by position.
        if (vmrInfo.getSpecVmrNum() > 0 && vmrInfo.getSpecVmrInfo() != null) {
            for (int i = 0; i < vmrInfo.getSpecVmrNum(); i++) {
                // Null entries and entries with an empty conference ID are skipped, so the result
                // can be shorter than the count. For example, a personal ID with status 0 plus two
                // rooms, the second with an empty ID, gives two entries: the personal one, then
                // the first room.
                if (vmrInfo.getSpecVmrInfo().get(i) == null ||
                    TextUtils.isEmpty(vmrInfo.getSpecVmrInfo().get(i).getConfId())) {
                    continue;
                }
                // Calls the private HwmSpecifyVmrInfo overload, not this method. Unlike the
                // personal entry, a room with non-zero status is still added, just with vmrEnable
                // false.
                vmrInfoModelList.add(transform(vmrInfo.getSpecVmrInfo().get(i)));
            }
        }

        return vmrInfoModelList;
    }

    /**
     * 获取云会议室信息列表，不含个人会议室
     * @param hwmVmrInfo vmrInfo
     * @return List<VmrInfoModel>
     */
    public static List<VmrInfoModel> transformSpecVmrInfo(HwmVmrInfo hwmVmrInfo) {
        List<VmrInfoModel> vmrInfoModelList = new ArrayList<>();

        if (hwmVmrInfo.getSpecVmrNum() > 0 && hwmVmrInfo.getSpecVmrInfo() != null) {
            for (int i = 0; i < hwmVmrInfo.getSpecVmrNum(); i++) {
                if (hwmVmrInfo.getSpecVmrInfo().get(i) == null ||
                    TextUtils.isEmpty(hwmVmrInfo.getSpecVmrInfo().get(i).getConfId())) {
                    continue;
                }
                // Applies the same skipping as transform but with no personal entry, so the list
                // holds only cloud meeting rooms.
                vmrInfoModelList.add(transform(hwmVmrInfo.getSpecVmrInfo().get(i)));
            }
        }

        return vmrInfoModelList;
    }

    /**
     * Always returns a model. When the ID is empty or the status is non-zero, the model keeps its
     * constructor defaults, so callers can detect "no personal room" by an empty vmrConferenceId
     * or type RANDOM_MEETING_ID.
     */
    public static VmrInfoModel transformPersonalVmr(HwmVmrInfo hwmVmrInfo) {
        VmrInfoModel model = new VmrInfoModel();

        if (!TextUtils.isEmpty(hwmVmrInfo.getConfId()) && hwmVmrInfo.getVmrStatus() == 0) {
            model.setVmrConferenceId(hwmVmrInfo.getConfId());
            model.setVmrId(hwmVmrInfo.getVmrId());
            model.setChairmanPwd(hwmVmrInfo.getChairmanPwd());
            model.setGuestPwd(hwmVmrInfo.getGuestPwd());
            model.setMaxParties(0);
            model.setVmrEnable(true); // 个人会议一直是true
            model.setType(MeetingIdType.PERSONAL_MEETING_ID);
            model.setName(hwmVmrInfo.getName());
        }

        return model;
    }

    /**
     * Maps one cloud meeting room field by field. Status 0 gives vmrEnable true and any other
     * value gives false, and maxParties comes from the source rather than being set to 0.
     */
    private static VmrInfoModel transform(HwmSpecifyVmrInfo specVmrInfo) {
        VmrInfoModel specVmrInfoModel = new VmrInfoModel();

        // 默认ID类型
        specVmrInfoModel.setType(MeetingIdType.CLOUD_MEETING_ROOM_ID);

        specVmrInfoModel.setVmrId(specVmrInfo.getVmrId());
        specVmrInfoModel.setName(specVmrInfo.getName());
        specVmrInfoModel.setVmrEnable(specVmrInfo.getVmrStatus() == 0);
        specVmrInfoModel.setVmrConferenceId(specVmrInfo.getConfId());
        specVmrInfoModel.setGuestPwd(specVmrInfo.getGuestPwd());
        specVmrInfoModel.setChairmanPwd(specVmrInfo.getChairmanPwd());
        specVmrInfoModel.setMaxParties(specVmrInfo.getMaxParties());
        return specVmrInfoModel;
    }

    /**
     * Restores the constructor's state and also zeroes maxParties, so a reused instance looks
     * freshly built.
     */
    public void clear() {
        this.vmrConferenceId = "";
        this.vmrId = "";
        this.name = "";
        this.chairmanPwd = "";
        this.guestPwd = "";
        this.type = MeetingIdType.RANDOM_MEETING_ID;
        this.maxParties = 0;
        this.vmrEnable = true;
    }

    @Override
    public String toString() {
        // The output labels vmrEnable as vmrStatus, so it shows true or false rather than the
        // source's numeric status.
        return "VmrInfoModel{" +
                "vmrConferenceId='" + vmrConferenceId + '\'' +
                ", vmrId='" + vmrId + '\'' +
                ", chairmanPwd='" + chairmanPwd + '\'' +
                ", guestPwd='" + guestPwd + '\'' +
                ", type='" + type + '\'' +
                ", maxParties=" + maxParties +
                ", vmrStatus=" + vmrEnable +
                ", name='" + name + '\'' +
                '}';
    }
}
