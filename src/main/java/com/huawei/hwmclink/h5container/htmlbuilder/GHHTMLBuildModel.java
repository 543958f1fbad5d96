package com.huawei.hwmclink.h5container.htmlbuilder;

/**
 * Result of building a local page: the HTML text with the content filled in.
 */
public class GHHTMLBuildModel {
    /**
     * Null until setHtmlString is called.
     */
    private String htmlString;

    public String getHtmlString() {
        return htmlString;
    }

    public void setHtmlString(String htmlString) {
        this.htmlString = htmlString;
    }
}
