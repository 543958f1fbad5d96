/*
 * Holds one course entry's fields and is Serializable, so it can be passed whole.
 */
package app.pelnoto.vision.bean

import java.io.Serializable

/**
 * A plain class, so equality is by identity and there is no copy(); only courseStartTime may be
 * null.
 */
class BaseCourseItemBean(
    val courseDescription: String,
    val courseDuration: String,
    val courseStartTime: String?,
    val courseTitle: String,
    val id: Int,
    val number: Int,
    val courseCover: String
) : Serializable
