package com.huawei.hwmclink.h5container.model;

import java.io.Serializable;

/**
 * What a local web page shows: an asset template (name and file, or a direct path), the HTML put into
 * its content placeholder, and the title bar text.
 */
public class GHLocalWebViewModel implements Serializable {
    /**
     * All fields are Strings, so the model serializes as it is; new fields must stay serializable
     * too.
     */
    private static final long serialVersionUID = 1L;

    private String templateName;

    private String localHTMLFileName;

    /**
     * Path of an asset page; the other way to name the template besides templateName and
     * localHTMLFileName.
     */
    private String localHTMLFilePath;

    /**
     * HTML for the template's content placeholder, not a whole page.
     */
    private String localHTMLString;

    private String navigationTitle;

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getLocalHTMLFileName() {
        return localHTMLFileName;
    }

    public void setLocalHTMLFileName(String localHTMLFileName) {
        this.localHTMLFileName = localHTMLFileName;
    }

    public String getLocalHTMLFilePath() {
        return localHTMLFilePath;
    }

    public void setLocalHTMLFilePath(String localHTMLFilePath) {
        this.localHTMLFilePath = localHTMLFilePath;
    }

    public String getLocalHTMLString() {
        return localHTMLString;
    }

    public void setLocalHTMLString(String localHTMLString) {
        this.localHTMLString = localHTMLString;
    }

    public String getNavigationTitle() {
        return navigationTitle;
    }

    public void setNavigationTitle(String navigationTitle) {
        this.navigationTitle = navigationTitle;
    }
}
