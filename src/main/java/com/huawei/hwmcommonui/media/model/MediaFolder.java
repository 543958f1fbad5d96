/*
 * Holds one album's beans in three lists, all of them, images only and videos only, each in
 * insertion order. addMediaBean files each bean by its own type, and the getters pick a list by
 * the requested type, using the mixed list for any other type. transMediaBeanFromFolder copies
 * another folder's lists, so a folder filled this way keeps its content when the source is
 * cleared.
 */
package com.huawei.hwmcommonui.media.model;

import com.huawei.hwmlogger.HCLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 该类用于媒体文件夹，包括音频、视频、图片文件夹封装功能，
 * 包括该文件夹的名称，文件夹id，以及该文件夹包含多少视频、音频或者图片
 */
public class MediaFolder implements Serializable {

    private static final long serialVersionUID = 69321685L;

    private static final String TAG = MediaFolder.class.getSimpleName();

    private long bucketId;  //相册id

    /**
     * Starts empty rather than null, so folders created without a name still return a non-null
     * name.
     */
    private String bucketName = "";  //相册名称

    private final List<MediaBean> mediaBeanList = new ArrayList<>();  //该文件夹中的所有图片和视频的集合

    private final List<MediaBean> imageBeanList = new ArrayList<>(); //该文件中的图片集合

    private final List<MediaBean> videoBeanList = new ArrayList<>(); //该文件中的视频集合

    /**
     * A label only: addMediaBean and the getters go by each bean's type or the requested type,
     * never by this field.
     */
    private MediaFileType mediaFileType = MediaFileType.TYPE_IMAGE_AND_VIDEO; //表示媒体文件类型



    public MediaFolder(long id) {
        bucketId = id;
    }


    public long getBucketId() {
        return bucketId;
    }

    public MediaFolder setBucketId(long bucketId) {
        this.bucketId = bucketId;
        return this;
    }

    public String getBucketName() {
        return bucketName;
    }

    public MediaFolder setBucketName(String bucketName) {
        this.bucketName = bucketName;
        return this;
    }

    /**
     * Returns the first bean's path for the requested type. If that list is empty, or the type is
     * mixed or null, it falls back to the first bean of any type, and it returns null for an empty
     * folder. Example: asking a videos-only folder for TYPE_IMAGE gives the first video's path.
     */
    public String getThumbnailPath(MediaFileType fileType) {
        if (fileType == MediaFileType.TYPE_IMAGE) {
            if (imageBeanList.size() > 0) {
                return imageBeanList.get(0).getFilePath();
            }
        } else if (fileType == MediaFileType.TYPE_VIDEO) {
            if (videoBeanList.size() > 0) {
                return videoBeanList.get(0).getFilePath();
            }
        }

        if (mediaBeanList.size() > 0) {
            return mediaBeanList.get(0).getFilePath();
        }

        return null;
    }

    public MediaFileType getMediaFileType() {
        return mediaFileType;
    }

    public MediaFolder setMediaFileType(MediaFileType mediaFileType) {
        this.mediaFileType = mediaFileType;
        return this;
    }


    /**
     * A position at or past the list size is logged and gives null; a negative position goes on to
     * List.get, which throws IndexOutOfBoundsException.
     */
    public MediaBean getMediaBean(int position, MediaFileType mediaFileType) {

        if (mediaFileType == MediaFileType.TYPE_IMAGE) {
            if (imageBeanList.size() <= position) {
                HCLog.e(TAG, "position index out of imageBeanList bounds" + imageBeanList.size());
                return null;
            }

            return imageBeanList.get(position);
        } else if (mediaFileType == MediaFileType.TYPE_VIDEO) {
            if (videoBeanList.size() <= position) {
                HCLog.e(TAG, "position index out of videoBeanList bounds");
                return null;
            }

            return videoBeanList.get(position);
        } else {
            if (mediaBeanList.size() <= position) {
                HCLog.e(TAG, "position index out of mediaBeanList bounds");
                return null;
            }

            return mediaBeanList.get(position);
        }
    }

    /**
     * Returns the internal list itself, so changes a caller makes alter this folder.
     */
    public List<MediaBean> getMediaBeanList(MediaFileType mediaFileType) {
        if (mediaFileType == MediaFileType.TYPE_IMAGE) {
            return imageBeanList;
        } else if (mediaFileType == MediaFileType.TYPE_VIDEO) {
            return videoBeanList;
        }


        return mediaBeanList;
    }

    public void addMediaBean(MediaBean mediaBean) {
        if (null == mediaBean) {
            return;
        }

        MediaFileType fileType = mediaBean.getMediaFileType();
        //分别加入图片集合和视频集合
        if (fileType == MediaFileType.TYPE_IMAGE) {
            imageBeanList.add(mediaBean);
        } else if (fileType == MediaFileType.TYPE_VIDEO) {
            videoBeanList.add(mediaBean);
        }

        // Every bean joins the mixed list, so its count is the image count plus the video count
        // plus any beans of the mixed type.
        mediaBeanList.add(mediaBean);
    }

    public int getMediaCount(MediaFileType mediaFileType) {
        if (mediaFileType == MediaFileType.TYPE_IMAGE) {
            return imageBeanList.size();
        } else if (mediaFileType == MediaFileType.TYPE_VIDEO) {
            return videoBeanList.size();
        }

        return mediaBeanList.size();
    }

    public void clearMediaFolder() {
        mediaBeanList.clear();
        imageBeanList.clear();
        videoBeanList.clear();
    }


    /**
     * Clears this folder first, then copies the bean references from the source's three lists; the
     * beans are shared, the lists are not.
     */
    public void transMediaBeanFromFolder(MediaFolder mediaFolder) {
        clearMediaFolder();

        mediaBeanList.addAll(mediaFolder.getMediaBeanList(MediaFileType.TYPE_IMAGE_AND_VIDEO));
        imageBeanList.addAll(mediaFolder.getMediaBeanList(MediaFileType.TYPE_IMAGE));
        videoBeanList.addAll(mediaFolder.getMediaBeanList(MediaFileType.TYPE_VIDEO));
    }


    /**
     * Each constant carries a numeric code (0, 1, 3) and a text; this class reads neither and
     * compares the constants themselves.
     */
    public enum MediaFileType implements Serializable {
        TYPE_IMAGE(0, "image"),
        TYPE_VIDEO(1, "video"),
        TYPE_IMAGE_AND_VIDEO(3, "image and video");


        private int type;
        private String description;

        MediaFileType(int type, String description) {
            this.type = type;
            this.description = description;
        }

        public int getType() {
            return type;
        }

        public String getDescription() {
            return description;
        }
    }
}
