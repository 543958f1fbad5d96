/*
 * Holds one eyesight test's settings and results as Serializable data, with every setting
 * nullable.
 */
package app.pelnoto.vision.bean

import java.io.Serializable

data class TestEyesightDataBean(
    val id: Int?,
    val status: Int?,
    val detectDistance: String?,
    val testingNumber: Int?,
    val startStopRegards: String?,
    val testingLuminance: String?,
    val type: Int?,
    val leftEyeDegree: String?,
    val theRightDegree: String?,
    val eyeDegree: String?,
    val around: Int,
    val list: MutableList<TestResBean>
) : Serializable
