/*
 * Base for media retrievers: it keeps a ContentResolver for subclasses and preallocates folder
 * containers in pairs, a "Cache" copy and a live copy. There are pairs for mixed media, for images
 * only and for videos only. The aggregate folders use the fixed ids ALL_ID 0, ALL_VIDEO_ID 1 and
 * ALL_IMAGE_ID 2, and each is tagged with its MediaFileType. Every container is final and
 * package-private, so the same instances are filled and cleared in place rather than replaced.
 */
package com.huawei.hwmcommonui.media.model;

import android.content.ContentResolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class MediaRetriever {

    /**
     * Ids given to the aggregate folders built at the end of the class.
     */
    public static final long ALL_ID = 0;

    public static final long ALL_VIDEO_ID = 1;

    public static final long ALL_IMAGE_ID = 2;

    protected ContentResolver mContentResolver;

    public MediaRetriever(ContentResolver resolver) {
        this.mContentResolver = resolver;
    }

    /**
     * Maps keyed by a Long folder id sit alongside lists of folders. Field initializers run before
     * a subclass constructor body, so these containers already exist when a subclass starts
     * filling them.
     */
    final Map<Long, MediaFolder> mediaFolderMapCache = new HashMap<>();

    final Map<Long, MediaFolder> mediaFolderMap = new HashMap<>();

    final List<MediaFolder> mediaFolderListCache = new ArrayList<>();

    final List<MediaFolder> mediaFolderList = new ArrayList<>();

    final Map<Long, MediaFolder> imageFolderMapCache = new HashMap<>();

    final Map<Long, MediaFolder> imageFolderMap = new HashMap<>();

    final List<MediaFolder> imageFolderListCache = new ArrayList<>();

    final List<MediaFolder> imageFolderList = new ArrayList<>();

    final Map<Long, MediaFolder> videoFolderMapCache = new HashMap<>();

    final Map<Long, MediaFolder> videoFolderMap = new HashMap<>();

    final List<MediaFolder> videoFolderListCache = new ArrayList<>();

    final List<MediaFolder> videoFolderList = new ArrayList<>();

    final MediaFolder allMediaFolderCache = new MediaFolder(ALL_ID).setMediaFileType(MediaFolder.MediaFileType.TYPE_IMAGE_AND_VIDEO);

    final MediaFolder allMediaFolder = new MediaFolder(ALL_ID).setMediaFileType(MediaFolder.MediaFileType.TYPE_IMAGE_AND_VIDEO);

    final MediaFolder allImageFolderCache = new MediaFolder(ALL_IMAGE_ID).setMediaFileType(MediaFolder.MediaFileType.TYPE_IMAGE);

    final MediaFolder allImageFolder = new MediaFolder(ALL_IMAGE_ID).setMediaFileType(MediaFolder.MediaFileType.TYPE_IMAGE);

    final MediaFolder allVideoFolderCache = new MediaFolder(ALL_VIDEO_ID).setMediaFileType(MediaFolder.MediaFileType.TYPE_VIDEO);

    final MediaFolder allVideoFolder = new MediaFolder(ALL_VIDEO_ID).setMediaFileType(MediaFolder.MediaFileType.TYPE_VIDEO);
}
