/*
 * Flat, immutable record that combines one course's fields with a person's profile fields, and
 * implements Serializable.
 */
package app.pelnoto.vision.bean

import java.io.Serializable

/**
 * Only courseStartTime, mettingPassword and mettingCode accept null here. appointmentId is a
 * non-null Int, unlike the nullable one in the detail bean.
 */
data class MyCourseItemBean(
    val birthday:String,
    val courseCover:String,
    val courseDescription:String,
    val courseDuration:String,
    val courseStartTime:String?,
    val auditState:Int,
    val courseState:Int,
    val id:Int,
    val courseTitle:String,
    val gender:Int,
    val headImage:String,
    val name:String,
    val nickname:String,
    val username:String,
    val mettingPassword:String?,
    val mettingCode:String?,
    val appointmentId:Int,
    val number:Int
) : Serializable
