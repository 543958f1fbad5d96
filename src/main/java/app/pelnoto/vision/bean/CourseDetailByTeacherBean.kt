/*
 * Serializable course record; only the three nullable meeting fields are var, reassignable after
 * construction.
 */
package app.pelnoto.vision.bean

import java.io.Serializable

/**
 * Data-class equality and hashCode include those mutable fields, so changing them changes the
 * hash.
 */
data class CourseDetailByTeacherBean(
    val courseDescription: String,//	课程描述
    val courseId: Int,//	课程id
    val courseStartTime: String,//开课时间
    val courseState: Int,//	课程状态
    val courseTitle: String,//	课程标题
    val createTime: String,//	创建时间
    val deleted: Int,
    val id: Int,
    val remark: String,
    val state: Int,
    val updateTime: String,
    val userId: Int,
    val courseDuration:String,// 课程时长
    val courseCover: String,
    val number:Int,
    var mettingCode:String?,
    var mettingPassword:String?,
    var confChairPwd:String?
):Serializable
