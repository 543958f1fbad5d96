/*
 * Site constants whose description is the text compared against the saved app edition.
 * PublicConfigImpl.isChinaSite treats "HEC_CN" as the Chinese site.
 */
package com.huawei.hwmbiz.setting;

public enum SiteType {
    SITE_TYPE_HEC_CN("HEC_CN"),
    SITE_TYPE_HEC_INTERNATIONAL("HEC_International");

    private final String description;

    SiteType(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
