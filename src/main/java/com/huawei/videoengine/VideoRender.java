/*
 * Contract for a GL-based renderer that is bound to a native object, draws textures with rotation,
 * mirroring and timestamp, and can redraw.
 */
package com.huawei.videoengine;

public interface VideoRender {
    void deRegisterNativeObject();

    void drawFrame(int textureId, boolean isOes, int width, int height, int rotation, boolean mirrorX, boolean mirrorY, long timestamp);

    void getRemoteSurface();

    void javaUpdateResFreeFlag();

    void reDraw();

    void registerNativeObject(long nativeObject);
}
