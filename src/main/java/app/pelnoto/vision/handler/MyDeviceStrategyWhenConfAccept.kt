/*
 * Tells the conference SDK to keep both the microphone and the camera off when a conference is
 * accepted.
 */
package app.pelnoto.vision.handler

import com.huawei.hwmconf.presentation.dependency.IDeviceStrategyWhenConfAccept

class MyDeviceStrategyWhenConfAccept : IDeviceStrategyWhenConfAccept {

    override fun isTurnOnMicWhenConfAccept(): Boolean {
        return false
    }

    override fun isTurnOnCameraWhenConfAccept(): Boolean {
        return false
    }

}
