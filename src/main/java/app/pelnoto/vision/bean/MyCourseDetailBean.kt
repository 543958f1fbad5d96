/*
 * Holds one course record together with a user info object as immutable data classes, and both
 * classes implement Serializable so they can be written with Java serialization.
 */
package app.pelnoto.vision.bean

import java.io.Serializable

data class MyCourseDetailBean(
    val info: UserInfoBean.Info,
    val myCourseDetail: MyCourseDetail
) : Serializable {
    /**
     * This nested class must be Serializable too, because serializing the outer bean also writes
     * this field. The meeting code, meeting password and appointment id can be null, so readers
     * must handle them being absent.
     */
    data class MyCourseDetail(
        val courseCost: String,
        val courseCover: String,
        val courseDescription: String,
        val courseDuration: String,
        val courseId: Int,
        val courseStartTime: String,
        val courseState: Int,
        val courseTitle: String,
        val createTime: String,
        val deleted: Int,
        val id: Int,
        val auditState: Int,
        val updateTime: String,
        val mettingCode: String?,
        val mettingPassword: String?,
        val appointmentId: Int?,
        val userId: Int
    ) : Serializable
}
