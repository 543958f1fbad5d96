/*
 * Serializable holder pairing one course with its list of counselor entries. Both nested classes
 * are Serializable too, so the whole bean can go through Java serialization as long as every value
 * in it can.
 */
package app.pelnoto.vision.bean

import java.io.Serializable

data class BookingCourseDetailBean(
    val course: Course,
    val courseCounselor: List<CourseCounselor>
):Serializable {
    /**
     * Every field is non-null, and cost, duration and times are kept as strings.
     */
    data class Course(
        val courseCost: String,
        val courseCover: String,
        val courseDescription: String,
        val courseDuration: String,
        val courseTitle: String,
        val createTime: String,
        val deleted: Int,
        val id: Int,
        val remark: String,
        val state: Int,
        val updateTime: String
    ):Serializable

    /**
     * Only whether, name and courseTitle may be null; courseStartTime and id are required.
     */
    data class CourseCounselor(
        val courseStartTime: String,
        val id: Int,
        val whether: Int?,
        val name: String?,
        val courseTitle: String?,
    ):Serializable

}
