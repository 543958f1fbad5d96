/*
 * Bundles what a join by conference number needs: the conference id, its password and an
 * HwmConfAdvanceSet of further options.
 */
package com.huawei.conflogic;

/**
 * 通过会议号入会参数
 */
public class HwmJoinConfByIdParam {
    private HwmConfAdvanceSet advanceSet;
    private String confId;
    /**
     * The password is a plain String returned unchanged by getConfPwd, so it stays readable for
     * the life of this object.
     */
    private String confPwd;

    public HwmJoinConfByIdParam() {
    }

    public HwmJoinConfByIdParam(HwmConfAdvanceSet advanceSet, String confId, String confPwd) {
        this.advanceSet = advanceSet;
        this.confId = confId;
        this.confPwd = confPwd;
    }

    public HwmConfAdvanceSet getAdvanceSet() {
        return advanceSet;
    }

    public void setAdvanceSet(HwmConfAdvanceSet advanceSet) {
        this.advanceSet = advanceSet;
    }

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public String getConfPwd() {
        return confPwd;
    }

    public void setConfPwd(String confPwd) {
        this.confPwd = confPwd;
    }
}
