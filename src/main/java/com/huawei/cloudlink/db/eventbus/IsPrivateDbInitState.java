package com.huawei.cloudlink.db.eventbus;

/**
 * Sticky EventBus payload posted once private database init has succeeded.
 */
public class IsPrivateDbInitState {

    /**
     * Fixed at construction; later subscribers get the last sticky instance that was posted.
     */
    private boolean isPrivateDbInit;

    public IsPrivateDbInitState(boolean isPrivateDbInit) {
        this.isPrivateDbInit = isPrivateDbInit;
    }

    public boolean isPrivateDbInit() {
        return isPrivateDbInit;
    }
}
