package com.huawei.cloudlink.openapi.dependency;

/**
 * Decides whether the camera closes when the conference goes to the background.
 */
public interface ICloseCameraStrategy {
    boolean isCloseCameraWhenConfEnterBackground();
}
