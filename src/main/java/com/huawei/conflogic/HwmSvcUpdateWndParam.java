/*
 * Describes a window update as two batches, handles to delete and window types to create, each
 * with its own size field. The delete list holds Integer handles. The create list holds
 * HwmSvcCellWndType values directly, not the int indices that HwmSvcCellWndProp and
 * HwmSvcCreateWndParam store.
 */
package com.huawei.conflogic;

import java.util.List;

public class HwmSvcUpdateWndParam {
    private List<Integer> delHwndList;
    /**
     * delSize and createSize are stored apart from the lists, and nothing here checks them against
     * delHwndList.size() or createHwndList.size().
     */
    private int delSize;
    private int createSize;
    private List<HwmSvcCellWndType> createHwndList;

    public HwmSvcUpdateWndParam() {
    }

    public HwmSvcUpdateWndParam(List<Integer> delHwndList, int delSize, int createSize, List<HwmSvcCellWndType> createHwndList) {
        this.delHwndList = delHwndList;
        this.delSize = delSize;
        this.createSize = createSize;
        this.createHwndList = createHwndList;
    }

    public List<Integer> getDelHwndList() {
        return this.delHwndList;
    }

    public void setDelHwndList(List<Integer> delHwndList) {
        this.delHwndList = delHwndList;
    }

    public int getDelSize() {
        return this.delSize;
    }

    public void setDelSize(int delSize) {
        this.delSize = delSize;
    }

    public int getCreateSize() {
        return this.createSize;
    }

    public void setCreateSize(int createSize) {
        this.createSize = createSize;
    }

    public List<HwmSvcCellWndType> getCreateHwndList() {
        return this.createHwndList;
    }

    public void setCreateHwndList(List<HwmSvcCellWndType> createHwndList) {
        this.createHwndList = createHwndList;
    }

}
