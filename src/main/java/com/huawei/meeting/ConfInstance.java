/*
 * Java handle for one data conference whose operations are all native methods returning an int
 * status. The only Java state is the DataConfCallback fixed at construction, which getCallback
 * hands back unchanged; nothing in Java checks the order in which the native operations are
 * called.
 */
package com.huawei.meeting;

import com.huawei.hwmconf.sdk.model.dataconf.DataConfCallback;

/**
 * One data conference (screen sharing, whiteboard, annotation) of the native data-conference
 * engine. The engine reports its events through the callback given at creation.
 */
public class ConfInstance {
    /**
     * Final and set only in the constructor, so the callback cannot be swapped for the lifetime of
     * this conference object.
     */
    private final DataConfCallback callback;

    public ConfInstance(DataConfCallback callback) {
        this.callback = callback;
    }

    public DataConfCallback getCallback() {
        return callback;
    }

    public native int joinConf(String bigParam);

    public native int leaveConf();

    public native int requestToken(int tokenType);

    public native int releaseToken(int tokenType);

    public native int asGetCodecInfo();

    public native int setDataCodecVersion(int version);

    public native int annotSetPen(int shareType, int color, int width);

    public native int annotSetParam(long type, long param);

    public native int asSetParam(long type, long value);

    public native int asStart();

    public native int asStop();

    public native int asViewCreate(int width, int height, int bitsPerPixel);

    public native int asViewDestroy();

    public native int asViewUpdateData(int[] data, int width, int height, int bitsPerPixel, int x, int y);

    public native int asResolutionChanged(int width, int height, int bitsPerPixel, int flag);

    public native int asFlush();

    public native int asBeginAnnot();

    public native int asEndAnnot();
}
