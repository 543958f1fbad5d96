package com.huawei.hwmconf.presentation.eventbus;

/**
 * Sticky event telling whether the local video view is added or removed.
 */
public class LocalViewState {
    private boolean add;

    /**
     * Being sticky, a late subscriber still learns whether the view is currently added.
     */
    public LocalViewState(boolean add) {
        this.add = add;
    }

    public boolean isAdd() {
        return add;
    }
}
