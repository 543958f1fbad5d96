/*
 * Event carrying the list of captured media models that Camera's subscriber reads; the list may be
 * null or empty.
 */
package com.huawei.hwmcommonui.media;

import java.util.List;

public class CameraEvent {
    private List<MediaModel> models;

    public List<MediaModel> getModels() {
        return models;
    }

    public void setModels(List<MediaModel> models) {
        this.models = models;
    }

    public CameraEvent(List<MediaModel> models) {
        this.models = models;
    }
}
