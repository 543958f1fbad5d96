/*
 * Chains filters so each one's output textures feed the next. process builds any filter not yet
 * initialised and gives it the framebuffer at the same list index. It then passes the returned
 * array on to the next filter. When the chain ends, the callback gets the first texture and the
 * second, or the first twice when only one is left. Each framebuffer is sized to its filter's
 * output texture and rebuilt when that size changes.
 */
package com.huawei.videoengine.gip;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs textures through a chain of filters on the GL thread and reports the last output.
 * Filters and their framebuffers are built on first use, when a GL context is current.
 */
public class GLFiltersRunner {
    private final int width;
    private final int height;
    private final List<GLFilter> filters = new ArrayList<>();
    private final List<GLFrameBuffer> frameBuffers = new ArrayList<>();
    private GLFilter.FilterProcessEndCallback processEndCallback;

    public GLFiltersRunner(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void addFilter(GLFilter filter) {
        // Overrides any size the filter had, so each filter works at the runner's width and
        // height.
        filter.modifyOutputSize(width, height);
        filters.add(filter);
    }

    public List<GLFilter> getFilters() {
        return filters;
    }

    public GLFilter getFirstFilter() {
        return filters.isEmpty() ? null : filters.get(0);
    }

    public GLFilter getLastFilter() {
        return filters.isEmpty() ? null : filters.get(filters.size() - 1);
    }

    public void setProcessEndCallback(GLFilter.FilterProcessEndCallback callback) {
        processEndCallback = callback;
    }

    /**
     * With no filters the input textures go straight to the callback. An empty input array
     * produces no callback.
     */
    public void process(int[] inputTex) {
        int[] textures = inputTex;
        for (int i = 0; i < filters.size(); i++) {
            GLFilter filter = filters.get(i);
            if (!filter.isInitialized()) {
                filter.init(filter.getOutputWidth(), filter.getOutputHeight());
            }
            textures = filter.process(textures, frameBufferFor(i, filter));
        }
        if (processEndCallback != null && textures.length > 0) {
            processEndCallback.onFilterProcessEnd(textures[0], textures.length > 1 ? textures[1] : textures[0]);
        }
    }

    private GLFrameBuffer frameBufferFor(int index, GLFilter filter) {
        // Pads the list with nulls so every filter index has a slot, e.g. the first call for index
        // 0 adds one.
        while (frameBuffers.size() <= index) {
            frameBuffers.add(null);
        }
        GLFrameBuffer fbo = frameBuffers.get(index);
        // The output texture can differ from the runner size, e.g. the I420 packer at 640x480
        // needs a 160x720 framebuffer.
        if (fbo != null && (fbo.getWidth() != filter.getOutputTexWidth() || fbo.getHeight() != filter.getOutputTexHeight())) {
            fbo.release();
            fbo = null;
        }
        if (fbo == null) {
            fbo = new GLFrameBuffer(filter.getOutputTexWidth(), filter.getOutputTexHeight());
            frameBuffers.set(index, fbo);
        }
        return fbo;
    }

    /**
     * Needs the GL context current, and leaves the runner empty so later process calls only invoke
     * the callback.
     */
    public void destroy() {
        for (GLFilter filter : filters) {
            filter.destroy();
        }
        for (GLFrameBuffer fbo : frameBuffers) {
            if (fbo != null) {
                fbo.release();
            }
        }
        filters.clear();
        frameBuffers.clear();
    }
}
