/*
 * Holds sixteen conference attributes, filled by the sixteen-argument constructor or by setters
 * after the empty one. The attributes are identifiers, URIs, a password, a temporary token, type
 * flags and svc label data. Nothing is validated: strings may stay null, ints default to 0, and
 * the svcLable list is kept by reference. svcLableCount is stored apart from svcLable, and
 * isSvcConf apart from both, so keeping them consistent falls to whoever fills the object.
 */
package com.huawei.conflogic;

import java.util.List;

public class HwmConfInfo {
    private int isSvcConf;
    /**
     * Held as a plain String and returned unchanged by getPassword.
     */
    private String password;
    private String dataConfUri;
    private String dataRandom;
    private int confType;
    private String subject;
    private int mediaType;
    private String vmrId;
    private String groupUri;
    private String tmpToken;
    private String accessNumber;
    /**
     * Independent of svcLable.size(). For example, a list of 4 labels with this count left at 0 is
     * accepted.
     */
    private int svcLableCount;
    private String confId;
    /**
     * An int like the other flags, stored as given with no check that it stays within 0 and 1.
     */
    private int isVideoConf;
    /**
     * Holds the caller's list itself, not a copy, so mutating that list after construction changes
     * what getSvcLable returns.
     */
    private List<Integer> svcLable;
    private String confUri;

    public HwmConfInfo() {
    }

    /**
     * Arguments are positional and have many same-typed neighbours, such as the consecutive
     * Strings password, dataConfUri and dataRandom, so a swap compiles. The only List argument,
     * svcLable, is second to last.
     */
    public HwmConfInfo(int isSvcConf, String password, String dataConfUri,
                       String dataRandom, int confType, String subject,
                       int mediaType, String vmrId, String groupUri,
                       String tmpToken, String accessNumber, int svcLableCount,
                       String confId, int isVideoConf, List<Integer> svcLable,
                       String confUri) {
        this.isSvcConf = isSvcConf;
        this.password = password;
        this.dataConfUri = dataConfUri;
        this.dataRandom = dataRandom;
        this.confType = confType;
        this.subject = subject;
        this.mediaType = mediaType;
        this.vmrId = vmrId;
        this.groupUri = groupUri;
        this.tmpToken = tmpToken;
        this.accessNumber = accessNumber;
        this.svcLableCount = svcLableCount;
        this.confId = confId;
        this.isVideoConf = isVideoConf;
        this.svcLable = svcLable;
        this.confUri = confUri;
    }

    public int getIsSvcConf() {
        return isSvcConf;
    }

    public void setIsSvcConf(int isSvcConf) {
        this.isSvcConf = isSvcConf;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDataConfUri() {
        return dataConfUri;
    }

    public void setDataConfUri(String dataConfUri) {
        this.dataConfUri = dataConfUri;
    }

    public String getDataRandom() {
        return dataRandom;
    }

    public void setDataRandom(String dataRandom) {
        this.dataRandom = dataRandom;
    }

    public int getConfType() {
        return confType;
    }

    public void setConfType(int confType) {
        this.confType = confType;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getVmrId() {
        return vmrId;
    }

    public void setVmrId(String vmrId) {
        this.vmrId = vmrId;
    }

    public String getGroupUri() {
        return groupUri;
    }

    public void setGroupUri(String groupUri) {
        this.groupUri = groupUri;
    }

    public String getTmpToken() {
        return tmpToken;
    }

    public void setTmpToken(String tmpToken) {
        this.tmpToken = tmpToken;
    }

    public String getAccessNumber() {
        return accessNumber;
    }

    public void setAccessNumber(String accessNumber) {
        this.accessNumber = accessNumber;
    }

    public int getSvcLableCount() {
        return svcLableCount;
    }

    public void setSvcLableCount(int svcLableCount) {
        this.svcLableCount = svcLableCount;
    }

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public int getIsVideoConf() {
        return isVideoConf;
    }

    public void setIsVideoConf(int isVideoConf) {
        this.isVideoConf = isVideoConf;
    }

    public List<Integer> getSvcLable() {
        return svcLable;
    }

    /**
     * Replaces only the reference; svcLableCount and isSvcConf keep their current values.
     */
    public void setSvcLable(List<Integer> svcLable) {
        this.svcLable = svcLable;
    }

    public String getConfUri() {
        return confUri;
    }

    public void setConfUri(String confUri) {
        this.confUri = confUri;
    }
}
