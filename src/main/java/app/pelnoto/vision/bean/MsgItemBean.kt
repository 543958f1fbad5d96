/*
 * Holds one message record; all nine fields are non-null, and it is Serializable.
 */
package app.pelnoto.vision.bean

import java.io.Serializable

data class MsgItemBean(
    val content: String,
    val createTime: String,
    val data: String,
    val deleted: Int,
    val id: Int,
    val status: Int,
    val title: String,
    val type: Int,
    val userId: Int
) : Serializable
