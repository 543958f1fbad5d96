/*
 * Receives the page model from GHLocalHTMLBuilder once an asset template has been filled.
 */
package com.huawei.hwmclink.h5container.htmlbuilder;

public interface GHLocalHTMLBuildCallback {
    void onCompletion(GHHTMLBuildModel model);
}
