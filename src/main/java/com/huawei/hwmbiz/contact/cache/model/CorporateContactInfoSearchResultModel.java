/*
 * Holds one page of directory search results: page index and size, total match count, and that
 * page's contact models.
 */
package com.huawei.hwmbiz.contact.cache.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a directory search.
 */
public class CorporateContactInfoSearchResultModel {
    private int pageIndex;
    private int pageSize;
    private int totalCount;
    /**
     * Starts as an empty list, so a model with no results yields an empty list, not null; the
     * setter stores the given list as it is, null included.
     */
    private List<CorporateContactInfoModel> corporateContactInfoModelList = new ArrayList<>();

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<CorporateContactInfoModel> getCorporateContactInfoModelList() {
        return corporateContactInfoModelList;
    }

    public void setCorporateContactInfoModelList(List<CorporateContactInfoModel> list) {
        this.corporateContactInfoModelList = list;
    }
}
