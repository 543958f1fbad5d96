/*
 * Holds the list of media items given at construction and returns it unchanged through its getter.
 */
package com.huawei.hwmcommonui.media.state;

import com.huawei.hwmcommonui.media.model.MediaBean;

import java.util.List;

/**
 * 媒体结果回调
 *
 */
public class MediaResultState {

    private List<MediaBean> medias;

    public List<MediaBean> getMedias() {
        return medias;
    }

    public MediaResultState(List<MediaBean> medias) {
        this.medias = medias;
    }
}
