package com.huawei.hwmconf.presentation.model;

/**
 * A watch request: mode 1 locks the large video on userId, mode 0 cancels watching.
 */
public class WatchInfoModel {
    private int userId;
    private int mode;

    /**
     * Leaves userId and mode at 0, which by the mode rule is a cancel request.
     */
    public WatchInfoModel() {
    }

    public WatchInfoModel(int userId, int mode) {
        this.userId = userId;
        this.mode = mode;
    }

    public int getUserId() {
        return userId;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
