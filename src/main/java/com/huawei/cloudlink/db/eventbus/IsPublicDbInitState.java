/*
 * Sticky EventBus payload that AbsPublicDB posts with true once the public database finishes
 * initialising.
 */
package com.huawei.cloudlink.db.eventbus;

public class IsPublicDbInitState {

    private boolean isPublicDbInit;

    public IsPublicDbInitState(boolean isPublicDbInit) {
        this.isPublicDbInit = isPublicDbInit;
    }

    public boolean isPublicDbInit() {
        return isPublicDbInit;
    }
}
