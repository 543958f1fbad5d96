package com.huawei.cloudlink.openapi.dependency.kickout;

/**
 * Runs the handler's follow-up once logout after a kick-out has succeeded.
 */
class PostLogoutTask implements Runnable {
    private final LogoutCallback callback;

    PostLogoutTask(LogoutCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // handle and state are read when the task runs, not when it is built.
        callback.handle.doAfterKickOut(callback.state);
    }
}
