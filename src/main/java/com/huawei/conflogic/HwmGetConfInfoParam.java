/*
 * Carries the arguments for fetching a conference's attendee list: a conference id, a
 * sub-conference id, and a page index with a page size.
 */
package com.huawei.conflogic;

/**
 * 获取会议与会者列表参数
 */
public class HwmGetConfInfoParam {
    private int pageIndex;
    private String subConfId;
    private int pageSize;
    private String confId;

    public HwmGetConfInfoParam() {
    }

    /**
     * The order alternates int and String, so swapping pageIndex with pageSize, or subConfId with
     * confId, compiles silently.
     */
    public HwmGetConfInfoParam(int pageIndex, String subConfId, int pageSize, String confId) {
        this.pageIndex = pageIndex;
        this.subConfId = subConfId;
        this.pageSize = pageSize;
        this.confId = confId;
    }

    /**
     * pageIndex and pageSize are stored unchecked; this class does not fix whether the first page
     * is 0 or 1.
     */
    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getSubConfId() {
        return subConfId;
    }

    public void setSubConfId(String subConfId) {
        this.subConfId = subConfId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }
}
