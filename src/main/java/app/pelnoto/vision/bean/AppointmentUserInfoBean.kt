/*
 * Holds a person's appointment profile as a serializable data class; isChoose is its only mutable
 * field.
 */
package app.pelnoto.vision.bean

import java.io.Serializable

/**
 * Since isChoose is a constructor property, changing it also changes equals and hashCode results.
 */
data class AppointmentUserInfoBean(
    val id: String,
    val age: String?,
    val birthday: String?,
    val gender: Int,
    val headImage: String,
    val idCard: String?,
    val mobile: String,
    val name: String?,
    val sipNum: String?,
    var isChoose: Boolean,
) : Serializable
