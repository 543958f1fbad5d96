// Stand-in for the XUpdate library's handle on one update run, given to the checker and the prompter.
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

/**
 * Only four methods exist here, unlike XUpdate's proxy, which also covers check start and end,
 * cancelling and background download.
 */
public interface IUpdateProxy {
    IUpdateHttpService getIUpdateHttpService();

    UpdateEntity parseJson(String json) throws Exception;

    void findNewVersion(UpdateEntity updateEntity);

    void startDownload(UpdateEntity updateEntity, OnFileDownloadListener downloadListener);
}
