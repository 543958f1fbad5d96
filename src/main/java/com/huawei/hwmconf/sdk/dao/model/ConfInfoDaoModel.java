package com.huawei.hwmconf.sdk.dao.model;

/**
 * One entry of the locally stored list of recently joined conferences.
 */
public class ConfInfoDaoModel {
    /**
     * These two values are all that ConfListDaoModel writes to or reads from storage.
     */
    private final String confSubject;
    private final String confId;

    public ConfInfoDaoModel(String confSubject, String confId) {
        this.confSubject = confSubject;
        this.confId = confId;
    }

    public String getConfSubject() {
        return confSubject;
    }

    public String getConfId() {
        return confId;
    }
}
