/*
 * Data-class record of an id, creation time, status and nullable left, right and combined eye
 * strings.
 */
package app.pelnoto.vision.bean

import java.io.Serializable

data class TestItemBean(
    val createTime: String?,
    val id: Int,
    val leftEye: String?,
    val rightEye: String?,
    val eyes: String?,
    val status: Int
) : Serializable
