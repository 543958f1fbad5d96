/*
 * Serializable holder pairing a binding flag with a service provider id.
 */
package app.pelnoto.vision.bean

import java.io.Serializable

data class CheckQrResBean(
    val binding:Boolean,
    val serviceProviderId:Int
):Serializable
