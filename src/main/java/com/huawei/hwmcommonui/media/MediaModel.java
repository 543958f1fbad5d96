/*
 * Plain data holder for one picked media item: its file path, thumbnail path, display name,
 * duration, orientation value and whether it is a video. Every field is written through setters,
 * and only path, thumbnailPath and isVideo have getters.
 */
package com.huawei.hwmcommonui.media;

import com.huawei.hwmfoundation.base.BaseModel;

public class MediaModel extends BaseModel {

    /**
     * Package-private, like path, duration and ori, so classes in this package can read it
     * directly without a getter.
     */
    String name;

    String path;

    private String thumbnailPath;

    long duration;

    /**
     * Items count as images until setVideo(true) is called.
     */
    private boolean isVideo = false;

    int ori = 0;

    public String getPath() {
        return path;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOri(int ori) {
        this.ori = ori;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public boolean isVideo() {
        return isVideo;
    }
}
