/*
 * Describes one image or video file, and its setters return the bean for chaining. Two beans are
 * equal when they share a non-null file path, and their order follows the modification date
 * string.
 */
package com.huawei.hwmcommonui.media.model;

import java.io.Serializable;

/**
 * 该类是描述系统中一个图片、或者视频文件的封装bean对象
 */
public class MediaBean implements Serializable, Comparable<MediaBean> {
    /**
     * Fixed value, so the serialized form does not depend on a computed id.
     */
    private static final long serialVersionUID = 38695421L;

    private String filePath;
    private String thumbnailPath;   //缩略图路径
    /**
     * Defaults to the mixed type, and MediaFolder.addMediaBean puts a bean of that type only into
     * the mixed list, so the type must be set to image or video for the bean to reach the typed
     * lists.
     */
    private MediaFolder.MediaFileType mediaFileType = MediaFolder.MediaFileType.TYPE_IMAGE_AND_VIDEO;//媒体文件类型
    private long buckedId;      //相册id


    private long duration;     //视频时长

    private int position;   //当前文件的位置

    private String dateModified;

    private boolean isDel;

    private boolean isFullImage;


    public String getFilePath() {
        return filePath;
    }

    public MediaBean setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public long getBuckedId() {
        return buckedId;
    }

    public MediaBean setBuckedId(long buckedId) {
        this.buckedId = buckedId;
        return this;
    }

    public long getDuration() {
        return duration;
    }

    public MediaBean setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public MediaFolder.MediaFileType getMediaFileType() {
        return mediaFileType;
    }

    public MediaBean setMediaFileType(MediaFolder.MediaFileType mediaFileType) {
        this.mediaFileType = mediaFileType;
        return this;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public MediaBean setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
        return this;
    }


    public int getPosition() {
        return position;
    }

    public MediaBean setPosition(int position) {
        this.position = position;
        return this;
    }

    public boolean isDel() {
        return isDel;
    }

    public MediaBean setDel(boolean del) {
        isDel = del;
        return this;
    }


    public boolean isFullImage() {
        return isFullImage;
    }

    public MediaBean setIsFullImage(boolean fullImage) {
        isFullImage = fullImage;
        return this;
    }

    /**
     * dateModified is never set by any code shown here, so a null date sorts before any other
     * date.
     */
    @Override
    public int compareTo(MediaBean another) {
        if (this.dateModified == null) {
            return another.dateModified == null ? 0 : -1;
        }
        if (another.dateModified == null) {
            return 1;
        }
        // Plain string order: for example "9" sorts after "10".
        return this.dateModified.compareTo(another.dateModified);
    }


    @Override
    public boolean equals(Object o) {
        if (o instanceof MediaBean) {
            MediaBean another = (MediaBean)o;
            // Only the path is compared, so type, duration and flags are ignored; a bean with a
            // null path equals no bean, itself included.
            if (filePath != null && filePath.equals(another.getFilePath())) {
                return true;
            }
        }

        return false;
    }

    /**
     * hashCode is path-based, so two beans with the same path land in the same hash bucket. A bean
     * with a null path keeps an identity-based hash.
     */
    @Override
    public int hashCode() {
        return filePath != null ? filePath.hashCode() : super.hashCode();
    }
}
