/*
 * Mutable holder filled through setters after an upgrade query. The strings start as "", so unset
 * fields read as empty rather than null. Only the download URL and version can be read back; the
 * notes, the force flag and the trial flag appear only in toString, or not at all.
 */
package com.huawei.hwmbiz.login.model;

/**
 * What the upgrade query found: where the new version is, which version, and its notes.
 */
public class UpgradeInfoModel {
    private String downloadUrl = "";
    private String downloadVersion = "";
    private String whatsNewCHN = "";
    private String whatsNewENG = "";
    /**
     * Kept as an int rather than a boolean. It is printed raw by toString, and no value is checked
     * here.
     */
    private int isForceUpdate;
    private boolean trialVersion;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadVersion() {
        return downloadVersion;
    }

    public void setDownloadVersion(String downloadVersion) {
        this.downloadVersion = downloadVersion;
    }

    public void setWhatsNewCHN(String whatsNewCHN) {
        this.whatsNewCHN = whatsNewCHN;
    }

    public void setWhatsNewENG(String whatsNewENG) {
        this.whatsNewENG = whatsNewENG;
    }

    public void setIsForceUpdate(int isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }

    public void setTrialVersion(boolean trialVersion) {
        this.trialVersion = trialVersion;
    }

    @Override
    public String toString() {
        // Leaves out the download URL and both sets of release notes.
        return "UpgradeInfoModel{version=" + downloadVersion + ", forceUpdate=" + isForceUpdate + ", trial=" + trialVersion + "}";
    }
}
