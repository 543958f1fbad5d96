/*
 * Describes one media attachment and turns it into text: its kind, where it lives, its size and
 * duration, its pixel dimensions and an access code. The active path is chosen by resourceType.
 * initResource stores its value as localPath for RES_LOCAL and as remotePath for any other mode,
 * and getLocalPath and getRemotePath each return null when the other kind is active. Width, height
 * and access code travel as one "w;h;accessCode" string through parseExtraParam and getExtraParam.
 * toUriString embeds that string in a "/:um_begin{...}/:um_end" token. Subclasses supply
 * getThumbnail.
 */
package com.huawei.hwmcommonui.media.model;

import android.graphics.Bitmap;

import com.huawei.hwmcommonui.media.util.UmUtil;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.StringUtil;

import java.io.Serializable;

public abstract class MediaResource implements Serializable {
    public static final int SOURCE_UM = 1;

    public static final int SOURCE_HTTP = 2;

    public static final int TYPE_NORMAL = 0;

    public static final int MEDIA_AUDIO = 1;

    public static final int MEDIA_VIDEO = 2;

    public static final int MEDIA_PICTURE = 3;

    public static final int MEDIA_FILE = 4;

    public static final int MEDIA_JSON_MULTI = 5;

    public static final int MEDIA_SHARE_CARD = 7;

    public static final int MEDIA_MULTI_RESOURCE = 8;

    public static final int MEDIA_JSON_MAIL = 9;

    public static final int MEDIA_CARD_W3 = 10;

    public static final int MEDIA_OPR_W3 = 11;

    public static final int MEDIA_RECORD = 12;

    public static final int MEDIA_TXT = 99;

    public static final int MEDIA_FAX = 98;

    /**
     * Computed once, when the class loads, from the screen density, and truncated by the cast; at
     * density 2.75, DEF_SIZE is 330 and MIN_SIZE is 99.
     */
    public static final int DEF_SIZE = (int) (120 * DeviceUtil.getDensity());

    public static final int MIN_SIZE = (int) (36 * DeviceUtil.getDensity());

    private static final long serialVersionUID = 3897100052040304326L;

    public static final int RES_URL = 0;

    public static final int RES_LOCAL = 1;

    private int width = 0;
    private int height = 0;
    private int thumbWidth = 0;
    private int thumbHeight = 0;
    /**
     * A new object is a MEDIA_FILE from SOURCE_UM backed by a local path until a constructor or
     * setter changes these fields.
     */
    protected int mediaType = MEDIA_FILE;
    private int resourceType = RES_LOCAL;
    private String localPath = null;
    private String remotePath = null;
    private int mediaId;
    private String name;
    private int size;
    private int duration;
    private String accessCode;
    private String filePath = null;
    protected int sourceType = SOURCE_UM;
    private String originalContent;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getOriginalContent() {
        return originalContent;
    }

    public void setOriginalContent(String originalContent) {
        this.originalContent = originalContent;
    }

    public void setSizeNameAccessCode(int size, String name, String accessCode) {
        this.size = size;
        this.name = name;
        this.accessCode = accessCode;
    }

    /**
     * Maps a numeric media type to the label used in serialized tokens. Only ShareCard has a real
     * match, pairing MEDIA_PICTURE (3) with "Img"; every other number falls back to Other, whose
     * type is 0.
     */
    private enum MediaType {
        ShareCard(MEDIA_PICTURE, "Img", 0),
        Other(0, "Other", 0);

        private final int type;

        private final String mediaStr;

        private final int mediaRes;

        MediaType(int type, String mediaStr, int mediaRes) {
            this.type = type;
            this.mediaStr = mediaStr;
            this.mediaRes = mediaRes;
        }

        public int getType() {
            return type;
        }

        public String getMediaStr() {
            return mediaStr;
        }

        public int getMediaRes() {
            return mediaRes;
        }
    }

    protected MediaResource() {
        // Empty Constructor
    }

    /**
     * The second argument is the mode handed to initResource, so RES_LOCAL (1) stores the path as
     * local and any other value stores it as remote.
     */
    public MediaResource(String localPath, int reserveImage) {
        initResource(reserveImage, localPath);
    }

    /**
     * Protected overload reached from the eight-argument constructor; here it just forwards to
     * initResource(resourceType, path).
     */
    protected void initResource(int resourceType, String path, boolean isBigFile) {
        initResource(resourceType, path);
    }

    /**
     * extraParam = "w;h;accessCode"
     */
    public MediaResource(String path, int resourceType, int mediaType, int size, int duration, String fileName,
                         String extraParam, boolean isBigFile) {
        initResource(resourceType, path, isBigFile);
        setMediaType(mediaType);
        setSize(size);
        setDuration(duration);
        setName(fileName);
        // A null extraParam returns early, so width, height and access code keep their defaults.
        parseExtraParam(extraParam);
    }

    public MediaResource(String path, int resourceType, int mediaType, int size, int duration, String fileName,
                         String extraParam) {
        this(path, resourceType, mediaType, size, duration, fileName, extraParam, false);
    }

    /**
     * Copy constructor; a null source leaves every field at its default. The name is always reset
     * to an empty string rather than copied, and resourceType is copied from the source.
     */
    public MediaResource(MediaResource media) {
        if (null != media) {
            resourceType = media.resourceType;
            // Copying through the getters carries only the path of the active kind, because the
            // other getter returns null; a local source therefore yields a null remotePath, and a
            // URL source a null localPath.
            setLocalPath(media.getLocalPath());
            setRemotePath(media.getRemotePath());
            sourceType = media.sourceType;
            mediaType = media.mediaType;
            setSize(media.getSize());
            setDuration(media.getDuration());
            setName("");
            parseExtraParam(media.getExtraParam());
        }
    }


    /**
     * Normalizes as a side effect: if either dimension is zero or negative, both are stored as 0,
     * and a null access code is stored as "". For width 120, height 0 and no code, it returns
     * "0;0;", which parseExtraParam reads back as 0 and 0, leaving the access code as "".
     */
    public String getExtraParam() {
        if (width <= 0 || height <= 0) {
            height = 0;
            width = 0;
        }

        if (accessCode == null) {
            accessCode = "";
        }

        return width + ";" + height + ";" + accessCode;
    }

    public void parseExtraParam(String extraParam) {
        if (extraParam == null) {
            return;
        }

        // String.split drops trailing empty pieces, so "120;80;" yields two pieces and leaves
        // accessCode untouched, while "120;80;ab" sets all three. Pieces past the third are
        // ignored, and a non-numeric dimension gets the default 0 passed to
        // StringUtil.stringToInt.
        String[] fs = extraParam.split(";");
        for (int i = 0; i < fs.length; i++) {
            if (i == 0) {
                width = StringUtil.stringToInt(fs[i], 0);
            }

            if (i == 1) {
                height = StringUtil.stringToInt(fs[i], 0);
            }

            if (i == 2) {
                accessCode = fs[i];
            }
        }
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    public String getAccessCode() {
        return accessCode;
    }

    /**
     * Case-insensitive lookup from label to type: "img" gives 3 and "Other" gives 0, while null or
     * an unknown label gives -1.
     */
    public static int getMediaType(String mediaTypeName) {
        if (mediaTypeName == null) {
            return -1;
        }

        for (MediaType book : MediaType.values()) {
            if (book.getMediaStr().equalsIgnoreCase(mediaTypeName)) {
                return book.getType();
            }
        }

        return -1;
    }

    /**
     * Linear scan over the enum; with no match it returns Other, so type 0 and any unlisted number
     * both map to Other.
     */
    private static MediaType getMyMediaType(int type) {
        for (MediaType book : MediaType.values()) {
            if (book.getType() == type) {
                return book;
            }
        }
        return MediaType.Other;
    }

    public String getMediaTypeDetail() {
        StringBuilder builder = new StringBuilder();
        // Here the builder yields "[]"; getReplacedData falls back to this for every non-text
        // type.
        builder.append("[").append("").append("]");
        return builder.toString();
    }

    public String getMediaTypeStr() {
        return getMyMediaType(mediaType).getMediaStr();
    }

    public boolean isSameMediaType(int type) {
        return this.mediaType == type;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public boolean isShareType() {
        // True only for MEDIA_SHARE_CARD (7) and MEDIA_CARD_W3 (10).
        return MEDIA_SHARE_CARD == mediaType || MEDIA_CARD_W3 == mediaType;
    }

    public String getRemotePath() {
        // Returns null unless the resource is URL-based, even if setRemotePath stored a value;
        // getRemoteUrl returns the field whatever the mode.
        return this.resourceType == RES_URL ? remotePath : null;
    }

    public int getResourceType() {
        return resourceType;
    }

    /**
     * Only RES_LOCAL selects localPath; RES_URL and any other mode write remotePath. The field
     * that is not written keeps its previous value.
     */
    public void initResource(int mode, String value) {
        resourceType = mode;
        if (RES_LOCAL == mode) {
            localPath = value;
        } else {
            remotePath = value;
        }
    }

    public String getLocalPath() {
        return resourceType == RES_LOCAL ? localPath : null;
    }

    public String getRemoteUrl() {
        return remotePath;
    }

    public void setRemotePath(String url) {
        remotePath = url;
    }

    public void setLocalPath(String path) {
        localPath = path;
    }

    public void setName(String fileName) {
        this.name = fileName;
    }

    public int getMediaId() {
        return mediaId;
    }

    public void setMediaId(int mediaId) {
        this.mediaId = mediaId;
    }

    public abstract Bitmap getThumbnail();

    public String getThumbnailPath() {
        // Reads the localPath field directly, so unlike getLocalPath it ignores resourceType.
        return UmUtil.getThumbnailPath(localPath);
    }

    public static String getMediaType(int type) {
        return getMyMediaType(type).getMediaStr();
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getThumbHeight() {
        return thumbHeight;
    }

    public int getThumbWidth() {
        return thumbWidth;
    }

    public String getReplacedData() {
        // MEDIA_TXT (99) returns the stored original content, which may be null; every other type
        // returns getMediaTypeDetail.
        return getMediaType() == MEDIA_TXT ? getOriginalContent() : getMediaTypeDetail();
    }

    public String toString(String id) {
        return toUriString(id, false);
    }

    /**
     * Fields are joined by "|", with an empty slot between size and duration. For id "42" and a
     * MEDIA_PICTURE of size 1024, duration 0, 120x80 and no access code, the result is
     * "/:um_begin{42|Img|1024||0|120;80;}/:um_end". With local set, the id becomes "LOCAL_42".
     * Because getExtraParam normalizes, building a token can reset width, height and access code.
     */
    private String toUriString(String id, boolean local) {
        StringBuilder uriBuilder = new StringBuilder();
        uriBuilder.append("/:um_begin{");
        if (local) {
            uriBuilder.append("LOCAL_");
        }

        uriBuilder.append(id)
                .append("|")
                .append(getMediaTypeStr())
                .append("|")
                .append(getSize())
                .append("|")
                .append("|")
                .append(getDuration())
                .append("|")
                .append(getExtraParam())
                .append("}/:um_end");

        return uriBuilder.toString();
    }

    public String toLocalString(String id) {
        return toUriString(id, true);
    }
}
