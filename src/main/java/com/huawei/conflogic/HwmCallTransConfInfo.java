/*
 * Holds a small set of conference settings as a mutable bean: a subject, a group URI, int flags,
 * and three enum-backed values (language, user type and mediax conference type) stored as the ints
 * from getIndex(). The getters for those three return ints while their setters take the enums. The
 * same three fields appear in HwmBookConfInfo with the same storage rule.
 */
package com.huawei.conflogic;

public class HwmCallTransConfInfo
{
    private int vmrFlag;
    /**
     * isNoPassword, isMutiStream and vmrFlag are int flags stored as given; there is no check
     * limiting them to 0 or 1.
     */
    private int isNoPassword;
    private int language;
    private int userType;
    private int mediaxConfType;
    private String groupUri;
    private int isMutiStream;
    private String subject;
    public HwmCallTransConfInfo()
    {
    }
    /**
     * The three int flags sit in separate positions among the enum and String parameters, so the
     * argument order must match this list exactly.
     */
    public HwmCallTransConfInfo(int vmrFlag,
                                int isNoPassword,
                                HwmLanguageType language,
                                HwmConfUserType userType,
                                HwmMediaxConfType mediaxConfType,
                                String groupUri,
                                int isMutiStream,
                                String subject)
    {
        this.vmrFlag = vmrFlag;
        this.isNoPassword = isNoPassword;
        // A null for any of the three enum arguments throws NullPointerException here or on the
        // next two lines, so no instance is produced.
        this.language = language.getIndex();
        this.userType = userType.getIndex();
        this.mediaxConfType = mediaxConfType.getIndex();
        this.groupUri = groupUri;
        this.isMutiStream = isMutiStream;
        this.subject = subject;
    }

    public int getVmrFlag() {
        return vmrFlag;
    }

    public void setVmrFlag(int vmrFlag) {
        this.vmrFlag = vmrFlag;
    }

    public int getIsNoPassword() {
        return isNoPassword;
    }

    public void setIsNoPassword(int isNoPassword) {
        this.isNoPassword = isNoPassword;
    }

    public int getLanguage() {
        return language;
    }

    /**
     * Throws NullPointerException on null before the assignment, so the old language code stays in
     * place.
     */
    public void setLanguage(HwmLanguageType language) {
        this.language = language.getIndex();
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(HwmConfUserType userType) {
        this.userType = userType.getIndex();
    }

    public int getMediaxConfType() {
        return mediaxConfType;
    }

    public void setMediaxConfType(HwmMediaxConfType mediaxConfType) {
        this.mediaxConfType = mediaxConfType.getIndex();
    }

    public String getGroupUri() {
        return groupUri;
    }

    public void setGroupUri(String groupUri) {
        this.groupUri = groupUri;
    }

    public int getIsMutiStream() {
        return isMutiStream;
    }

    public void setIsMutiStream(int isMutiStream) {
        this.isMutiStream = isMutiStream;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
