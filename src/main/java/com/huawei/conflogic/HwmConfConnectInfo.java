/*
 * Describes a conference connection through its subject, media type, server type and svc label
 * data, set by the constructor or by setters. svcLableCount and svcLable are separate fields, so
 * nothing keeps the count equal to the list size. A caller that updates one of them must update
 * the other itself.
 */
package com.huawei.conflogic;

import java.util.List;

public class HwmConfConnectInfo {
    private int isSvcConf;
    private int svcLableCount;
    private String confSubject;
    private int mediaType;
    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show through
     * getSvcLable.
     */
    private List<Integer> svcLable;
    private int confServerType;

    public HwmConfConnectInfo() {
    }

    public HwmConfConnectInfo(int isSvcConf, int svcLableCount, String confSubject,
                              int mediaType, List<Integer> svcLable, int confServerType) {
        this.isSvcConf = isSvcConf;
        this.svcLableCount = svcLableCount;
        this.confSubject = confSubject;
        this.mediaType = mediaType;
        this.svcLable = svcLable;
        this.confServerType = confServerType;
    }

    public int getIsSvcConf() {
        return isSvcConf;
    }

    public void setIsSvcConf(int isSvcConf) {
        this.isSvcConf = isSvcConf;
    }

    public int getSvcLableCount() {
        return svcLableCount;
    }

    public void setSvcLableCount(int svcLableCount) {
        this.svcLableCount = svcLableCount;
    }

    public String getConfSubject() {
        return confSubject;
    }

    public void setConfSubject(String confSubject) {
        this.confSubject = confSubject;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public List<Integer> getSvcLable() {
        return svcLable;
    }

    /**
     * Replaces only the reference and leaves svcLableCount unchanged. For example, setting a
     * 3-element list after a count of 2 leaves the count at 2.
     */
    public void setSvcLable(List<Integer> svcLable) {
        this.svcLable = svcLable;
    }

    public int getConfServerType() {
        return confServerType;
    }

    public void setConfServerType(int confServerType) {
        this.confServerType = confServerType;
    }
}
