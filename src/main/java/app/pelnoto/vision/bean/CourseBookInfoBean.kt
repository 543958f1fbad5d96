/*
 * Serializable bundle of a course list plus nullable info and course entries.
 */
package app.pelnoto.vision.bean

import java.io.Serializable

data class CourseBookInfoBean(
    val appointmentCourse:List<BaseCourseItemBean>,
    val info:UserInfoBean.Info?,
    val myCourses:MyCourseItemBean?

):Serializable
