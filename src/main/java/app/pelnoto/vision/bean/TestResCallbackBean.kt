/*
 * Serializable record of twelve non-null fields, five Int and seven String; data-class equality
 * and copy cover all twelve.
 */
package app.pelnoto.vision.bean

import java.io.Serializable

data class TestResCallbackBean(
    val createTime: String,
    val detectDistance: String,
    val id: Int,
    val leftEyeDegree: String,
    val remark: String,
    val startStopRegards: String,
    val status: Int,
    val testingLuminance: String,
    val testingNumber: Int,
    val theRightDegree: String,
    val type: Int,
    val userId: Int
) : Serializable
