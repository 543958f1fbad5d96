/*
 * Scans the external MediaStore for images and videos with a positive size and groups them into
 * folders by bucket id, in three views: images only, videos only, and both together. prepare
 * clears the working maps, lists and aggregate folders, then queries image buckets, video buckets,
 * every image and every video, in that order. It then builds the "all pictures" and "all videos"
 * folders and copies the working collections into the published ones. One MediaBean instance is
 * shared by the aggregate folders and by its bucket folder in each view it belongs to. The getters
 * read the published collections and fall back to the working ones while the published ones are
 * empty.
 */
package com.huawei.hwmcommonui.media.model;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.huawei.hwmlogger.HCLog;
import com.mapp.hccommonui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 从系统获取媒体相册信息
 */

public class ImageRetriever extends MediaRetriever {
    private static final String TAG = ImageRetriever.class.getSimpleName();

    /**
     * Columns for the per-file queries: the bucket id picks the folders and the path goes on the
     * bean.
     */
    private static final String[] STORE_IMAGE = {
            MediaStore.MediaColumns.BUCKET_ID,
            MediaStore.Files.FileColumns.DATA
    };

    /**
     * The same as STORE_IMAGE plus the duration, which is stored on each video bean.
     */
    private static final String[] STORE_VIDEO = {
            MediaStore.MediaColumns.BUCKET_ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Video.VideoColumns.DURATION
    };

    /**
     * Columns for the per-bucket queries, which give each folder its id and display name.
     */
    private static final String[] STORE_MEDIA_BUCKET = {
        MediaStore.MediaColumns.BUCKET_ID,
        MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
    };

    private Context mContext;

    /**
     * Guards prepare against being entered again while a run is under way.
     */
    private boolean isPreparing = false;

    public ImageRetriever(Context context, ContentResolver contentResolver) {
        super(contentResolver);
        mContext = context;
    }

    /**
     * 获取所有的媒体文件，按照文件夹为单位进行分组
     * @return boolean
     */
    public boolean prepare() {
        HCLog.i(TAG, "enter prepare");

        // A reentrant call returns false at once. The flag is reset even if a query throws, so
        // later calls can prepare again after a failure.
        if (isPreparing) {
            return false;
        }

        isPreparing = true;
        // Folders are queried before the files so that saveInMediaBucket finds named bucket
        // folders; a file whose bucket was not listed gets a nameless folder instead.
        try {

        // Only the working collections are cleared here; the published maps and lists keep the
        // previous result until getCurrent replaces them at the end.
        mediaFolderMapCache.clear();
        mediaFolderListCache.clear();
        imageFolderMapCache.clear();
        imageFolderListCache.clear();
        videoFolderMapCache.clear();
        videoFolderListCache.clear();

        // Emptying these aggregates leaves the published "all" folders intact, because
        // transMediaBeanFromFolder copied their beans into separate lists.
        allMediaFolderCache.clearMediaFolder();
        allImageFolderCache.clearMediaFolder();
        allVideoFolderCache.clearMediaFolder();

        //遍历图片文件夹
        prepareImageFolders();

        //遍历视频文件夹
        prepareVideoFolders();

        //遍历所有图片文件
        prepareAllImage();

        //遍历所有视频文件
        prepareAllVideo();

        //获取到相册列表
        getCurrent();

        } finally {
            isPreparing = false;
        }

        HCLog.i(TAG, "leave prepare");
        // Returns true once every step has run, including when a query produced no rows.
        return true;
    }


    /**
     * 准备图片的文件夹列表
     */
    private void prepareImageFolders() {
        // Without a context nothing is loaded, and the image bucket folders stay empty.
        if (null == mContext) {
            HCLog.e(TAG, "mContext is Null");
            return;
        }
        MediaFolder folder;
        Cursor cursor = null;
        try {
            // The selection closes the parenthesis the provider wraps around it and appends GROUP
            // BY bucket id, so the cursor yields one row per image bucket, sorted by file path.
            cursor = mContentResolver.query(
                    MediaStore.Files.getContentUri("external"),
                    STORE_MEDIA_BUCKET,
                    MediaStore.Files.FileColumns.MEDIA_TYPE + " = ? "
                            + " and " + MediaStore.MediaColumns.SIZE + " > ? ) GROUP BY (" + MediaStore.MediaColumns.BUCKET_ID,
                    new String[]{
                            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                            "0"
                    },
                    MediaStore.Files.FileColumns.DATA
            );

            if (null == cursor) {
                return;
            }

            // An empty cursor leaves the image folder collections empty; the finally block still
            // closes it.
            if (!cursor.moveToFirst()) {
                return;
            }

            int bucketIdIndex = getBucketIdColumn(cursor);
            int bucketNameIndex = getBucketNameColumn(cursor);

            // 遍历所有查询到的Cursor
            do {
                long bucketId = cursor.getLong(bucketIdIndex);

                // Two separate folder objects are built for the same bucket, so the mixed view and
                // the image view keep different bean lists; the mixed one later also receives the
                // bucket's videos.
                folder = new MediaFolder(bucketId)
                        .setBucketName(cursor.getString(bucketNameIndex));
                mediaFolderMapCache.put(bucketId, folder);
                mediaFolderListCache.add(folder);

                //构造一个图片文件夹对象，并添加到图片文件夹列表以及HashMap中
                folder = new MediaFolder(bucketId)
                        .setBucketName(cursor.getString(bucketNameIndex));
                imageFolderMapCache.put(bucketId, folder);
                imageFolderListCache.add(folder);

            } while (cursor.moveToNext());
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }


    private void prepareVideoFolders() {
        if (null == mContext) {
            HCLog.e(TAG, "mContext is Null");
            return;
        }

        MediaFolder folder;
        Cursor cursor = null;
        try {
            // The same grouped query as for images, with the video media type.
            cursor = mContentResolver.query(
                    MediaStore.Files.getContentUri("external"),
                    STORE_MEDIA_BUCKET,
                    MediaStore.Files.FileColumns.MEDIA_TYPE + " = ?"
                            + " and " + MediaStore.MediaColumns.SIZE + " > ? ) GROUP BY (" + MediaStore.MediaColumns.BUCKET_ID,
                    new String[]{
                            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO),
                            "0"
                    },
                    MediaStore.Files.FileColumns.DATA
            );

            if (null == cursor) {
                return;
            }

            if (!cursor.moveToFirst()) {
                return;
            }

            int bucketIdIndex = getBucketIdColumn(cursor);
            int bucketNameIndex = getBucketNameColumn(cursor);

            // 遍历所有查询到的Cursor
            do {
                long bucketId = cursor.getLong(bucketIdIndex);

                // A bucket holding both images and videos already has a mixed folder from
                // prepareImageFolders, so that folder is reused and its videos join its images.
                if (!mediaFolderMapCache.containsKey(bucketId)) {
                    //构造一个媒体文件夹对象，并添加到媒体文件夹列表以及HashMap中
                    folder = new MediaFolder(bucketId)
                            .setBucketName(cursor.getString(bucketNameIndex));
                    mediaFolderMapCache.put(bucketId, folder);
                    mediaFolderListCache.add(folder);
                }

                // The video maps were cleared in prepare and nothing else fills them before this
                // loop, so this check skips only a bucket id returned twice.
                if (!videoFolderMapCache.containsKey(bucketId)) {
                    //构造一个视频文件夹对象，并添加到视频文件夹列表以及HashMap中
                    folder = new MediaFolder(bucketId)
                            .setBucketName(cursor.getString(bucketNameIndex));
                    videoFolderMapCache.put(bucketId, folder);
                    videoFolderListCache.add(folder);
                }

            } while (cursor.moveToNext());
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }


    /**
     * 按照时间顺序，获取到所有在本机的IMAGE文件列表
     */

    private void prepareAllImage() {
        HCLog.i(TAG, "load all device Image");
        if (null == mContext) {
            HCLog.e(TAG, "mContext is Null");
            return;
        }

        Cursor cursor = null;
        MediaBean mediaBean;

        try {
            // Sorting by modification date descending adds beans newest first, so index 0 of each
            // folder's lists, which getThumbnailPath uses, is the newest image.
            cursor = mContentResolver.query(
                    MediaStore.Files.getContentUri("external"),
                    STORE_IMAGE,
                    MediaStore.Files.FileColumns.MEDIA_TYPE + " = ? "
                            + " and " + MediaStore.MediaColumns.SIZE + " > ? ",
                    new String[]{
                            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                            "0"
                    },
                    MediaStore.Images.ImageColumns.DATE_MODIFIED +" DESC "
            );

            if (null == cursor) {
                return;
            }

            if (!cursor.moveToFirst()) {
                return;
            }

            int bucketIdIndex = getBucketIdColumn(cursor);
            int dataIndex = getDataColumn(cursor);

            // 遍历所有查询到的Cursor
            do {
                long bucketId = cursor.getLong(bucketIdIndex);

                mediaBean = new MediaBean()
                        .setFilePath(cursor.getString(dataIndex))
                        .setMediaFileType(MediaFolder.MediaFileType.TYPE_IMAGE);

                // The same bean instance goes into four folders: all images, all media, and its
                // bucket's mixed and image folders.
                allImageFolderCache.addMediaBean(mediaBean);
                allMediaFolderCache.addMediaBean(mediaBean);

                saveInMediaBucket(bucketId, mediaBean, mediaFolderMapCache, MediaFolder.MediaFileType.TYPE_IMAGE_AND_VIDEO);
                saveInMediaBucket(bucketId, mediaBean, imageFolderMapCache, MediaFolder.MediaFileType.TYPE_IMAGE);
            } while (cursor.moveToNext());
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    /**
     * 获取到本机所有的视频文件列表
     */
    private void prepareAllVideo() {
        HCLog.i(TAG, "load all device video");

        if (null == mContext) {
            HCLog.e(TAG, "mContext is Null");
            return;
        }

        Cursor cursor = null;
        MediaBean mediaBean;

        try {
            cursor = mContentResolver.query(
                    MediaStore.Files.getContentUri("external"),
                    STORE_VIDEO,
                    MediaStore.Files.FileColumns.MEDIA_TYPE + " = ? "
                            + " and " + MediaStore.MediaColumns.SIZE + " > ? ",
                    new String[]{
                            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO),
                            "0"
                    },
                    MediaStore.Images.ImageColumns.DATE_MODIFIED + " DESC "
            );

            if (null == cursor) {
                return;
            }

            if (!cursor.moveToFirst()) {
                return;
            }

            int bucketIdIndex = getBucketIdColumn(cursor);
            int dataIndex = getDataColumn(cursor);
            int durationIndex = getDuration(cursor);

            // 遍历所有查询到的Cursor
            do {
                // The duration is kept on the bean exactly as MediaStore stores it.
                long duration = cursor.getLong(durationIndex);
                long bucketId = cursor.getLong(bucketIdIndex);

                mediaBean = new MediaBean()
                        .setFilePath(cursor.getString(dataIndex))
                        .setDuration(duration)
                        .setMediaFileType(MediaFolder.MediaFileType.TYPE_VIDEO);

                // Videos are appended after all images, so the mixed lists hold images newest
                // first followed by videos newest first, not one combined date order.
                allVideoFolderCache.addMediaBean(mediaBean);
                allMediaFolderCache.addMediaBean(mediaBean);

                saveInMediaBucket(bucketId, mediaBean, mediaFolderMapCache, MediaFolder.MediaFileType.TYPE_IMAGE_AND_VIDEO);
                saveInMediaBucket(bucketId, mediaBean, videoFolderMapCache, MediaFolder.MediaFileType.TYPE_VIDEO);
            } while (cursor.moveToNext());
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }


    /**
     * Adds the bean to the bucket's folder in the given map. When the bucket is absent it creates
     * a folder of the given type with an empty name, and that folder goes into the map only, not
     * into the matching folder list.
     */
    private void saveInMediaBucket(long bucketId, MediaBean mediaBean, Map<Long, MediaFolder> mediaFolderMap, MediaFolder.MediaFileType fileType) {
        MediaFolder mediaFolder = mediaFolderMap.get(bucketId);

        if (null == mediaFolder) {
            mediaFolder = new MediaFolder(bucketId)
                    .setMediaFileType(fileType);
            mediaFolderMap.put(bucketId, mediaFolder);
        }

        mediaFolder.addMediaBean(mediaBean);
    }

    /**
     * Builds the two aggregate folders, registers them under keys 1 and 2 and publishes every
     * working collection. "All pictures" is inserted at index 0 after "all videos", so the mixed
     * list starts with all pictures, then all videos, then the buckets. The published maps and
     * lists are cleared and refilled in place, so callers holding references to them see the new
     * content.
     */
    private void getCurrent() {

        //把全部视频增加到视频列表
        allVideoFolder.setBucketName(mContext.getResources().getString(R.string.hwmconf_all_sd_card_video));
        // Copies the bean lists, so clearing allVideoFolderCache on the next prepare leaves this
        // folder's content intact.
        allVideoFolder.transMediaBeanFromFolder(allVideoFolderCache);
        mediaFolderMapCache.put(1L, allVideoFolder);
        mediaFolderListCache.add(0, allVideoFolder);
        videoFolderMapCache.put(1L, allVideoFolder);
        videoFolderListCache.add(0, allVideoFolder);

        //把全部图片增加到图片列表
        allImageFolder.setBucketName(mContext.getResources().getString(R.string.hwmconf_all_sd_card_picture));
        allImageFolder.transMediaBeanFromFolder(allImageFolderCache);
        mediaFolderMapCache.put(2L, allImageFolder);
        mediaFolderListCache.add(0, allImageFolder);
        imageFolderMapCache.put(2L, allImageFolder);
        imageFolderListCache.add(0, allImageFolder);


        mediaFolderMap.clear();
        mediaFolderMap.putAll(mediaFolderMapCache);
        mediaFolderList.clear();
        mediaFolderList.addAll(mediaFolderListCache);

        imageFolderMap.clear();
        imageFolderMap.putAll(imageFolderMapCache);
        imageFolderList.clear();
        imageFolderList.addAll(imageFolderListCache);

        videoFolderMap.clear();
        videoFolderMap.putAll(videoFolderMapCache);
        videoFolderList.clear();
        videoFolderList.addAll(videoFolderListCache);

    }


    private int getDataColumn(Cursor cursor) {
        return cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
    }

    private int getBucketNameColumn(Cursor cursor) {
        return cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME);
    }

    private int getDuration(Cursor cursor) {
        return cursor.getColumnIndex(MediaStore.MediaColumns.DURATION);
    }


    private int getBucketIdColumn(Cursor cursor) {
        return cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_ID);
    }


    /**
     * Returns the folder for the bucket in the requested view, or null for an unknown bucket; the
     * aggregates are found under ids 1 (videos) and 2 (pictures). All three enum constants are
     * handled above, so only a null type reaches the else branch and gets an empty folder with id
     * -1.
     */
    public MediaFolder getMediaFolder(long bucketId, MediaFolder.MediaFileType fileType) {
        MediaFolder mediaFolder = null;

        if (fileType == MediaFolder.MediaFileType.TYPE_IMAGE) {
            // Before the first prepare finishes, the published map is empty and the working map is
            // read instead.
            mediaFolder = (imageFolderMap.size() == 0 ? imageFolderMapCache : imageFolderMap).get(bucketId);
        } else if (fileType == MediaFolder.MediaFileType.TYPE_VIDEO) {
            mediaFolder = (videoFolderMap.size() == 0 ? videoFolderMapCache : videoFolderMap).get(bucketId);
        } else if (fileType == MediaFolder.MediaFileType.TYPE_IMAGE_AND_VIDEO){
            mediaFolder = (mediaFolderMap.size() == 0 ? mediaFolderMapCache : mediaFolderMap).get(bucketId);
        } else {
            HCLog.w(TAG, "unsupport MediaFileType");
            mediaFolder = new MediaFolder(-1);
        }

        return mediaFolder;
    }

    /**
     * Returns the live list, not a copy; a null type gets a new empty list.
     */
    public List<MediaFolder> getMediaFolderList(MediaFolder.MediaFileType fileType) {
        List<MediaFolder> mediaFolderList = null;

        if (fileType == MediaFolder.MediaFileType.TYPE_IMAGE) {
            mediaFolderList = (imageFolderList.size() == 0 ? imageFolderListCache : imageFolderList);
        } else if (fileType == MediaFolder.MediaFileType.TYPE_VIDEO) {
            mediaFolderList = (videoFolderList.size() == 0 ? videoFolderListCache : videoFolderList);
        } else if (fileType == MediaFolder.MediaFileType.TYPE_IMAGE_AND_VIDEO){
            mediaFolderList = (this.mediaFolderList.size() == 0 ? mediaFolderListCache : this.mediaFolderList);
        } else {
            HCLog.w(TAG, "unsupport MediaFileType");
            mediaFolderList = new ArrayList<>();
        }

        return mediaFolderList;
    }
}
