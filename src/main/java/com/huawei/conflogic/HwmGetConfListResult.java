/*
 * Holds one conference-list result: the entries, how many are in this result and how many exist in
 * total, plus an update type stored as the int index of an HwmConfListUpdateType.
 */
package com.huawei.conflogic;

import java.util.List;

/**
 * 获取会议列表结果
 */
public class HwmGetConfListResult {
    /**
     * currentCount and totalCount are separate from confListInfo.size(), and nothing checks that
     * currentCount is at most totalCount.
     */
    private int currentCount;
    private int totalCount;
    private List<HwmConfListInfo> confListInfo;
    /**
     * The constructor and setter take the enum and keep only getIndex(), so getUpdateType returns
     * an int, and a null enum throws a NullPointerException.
     */
    private int updateType;

    public HwmGetConfListResult() {
    }

    public HwmGetConfListResult(int currentCount, int totalCount, List<HwmConfListInfo> confListInfo, HwmConfListUpdateType updateType) {
        this.currentCount = currentCount;
        this.totalCount = totalCount;
        this.confListInfo = confListInfo;
        this.updateType = updateType.getIndex();
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<HwmConfListInfo> getConfListInfo() {
        return confListInfo;
    }

    public void setConfListInfo(List<HwmConfListInfo> confListInfo) {
        this.confListInfo = confListInfo;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(HwmConfListUpdateType updateType) {
        this.updateType = updateType.getIndex();
    }
}
