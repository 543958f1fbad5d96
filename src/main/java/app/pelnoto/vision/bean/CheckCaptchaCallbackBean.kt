/*
 * Serializable immutable holder of a single mobile string value.
 */
package app.pelnoto.vision.bean

import java.io.Serializable

data class CheckCaptchaCallbackBean(
    val mobile:String
):Serializable
