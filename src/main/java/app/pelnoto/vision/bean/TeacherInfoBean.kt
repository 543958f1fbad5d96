/*
 * Holds a teacher's profile details; every field is nullable, so any one of them may be absent.
 */
package app.pelnoto.vision.bean

import java.io.Serializable

data class TeacherInfoBean(
    val dictName: String?,
    val email: String?,
    val gender: Int?,
    val jobName: String?,
    val mobile: String?,
    val name: String?,//教师姓名
    val username: String?
): Serializable
