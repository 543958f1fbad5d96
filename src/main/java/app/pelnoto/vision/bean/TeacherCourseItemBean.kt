package app.pelnoto.vision.bean

import java.io.Serializable

/**
 * courseState and the three meeting fields are var, so they can be updated in place; the meeting
 * fields may be null.
 */
data class TeacherCourseItemBean(
    val courseDescription: String,//课程描述
    val courseDuration: String,//课程时长
    val courseStartTime: String,//课程开始时间
    val courseTitle: String,//课程标题
    var courseState: Int,//课程状态
    val courseCover: String,//课程图片
    val id: Int,//课程ID
    val number: Int,
    var mettingCode: String?,//会议号码
    var mettingPassword: String?,//会议密码
    var confChairPwd: String?//会议主持密码

):Serializable
