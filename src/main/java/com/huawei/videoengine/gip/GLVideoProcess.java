package com.huawei.videoengine.gip;

/**
 * GPU processing of camera frames on a dedicated GL thread.
 */
public interface GLVideoProcess {
    /**
     * Builds, rebuilds and drops the filters on the GL thread, and takes their output.
     */
    interface Callback extends GLFilter.FilterProcessEndCallback {
        /**
         * Called on the GL thread right after its context becomes current.
         */
        void onCreateFilters();

        void onDestroyFilters();

        /**
         * Queued when the output size changes while running.
         */
        void onResettingFilters();
    }

    void configureOutputSize(int width, int height);

    void start();

    void stop();

    void processNV21(byte[] frame, int length);
}
