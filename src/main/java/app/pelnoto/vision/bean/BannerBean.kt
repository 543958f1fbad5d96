/*
 * Describes a serializable banner that can be built from a path alone, because every other field
 * has a default.
 */
package app.pelnoto.vision.bean

import java.io.Serializable

/**
 * Numeric fields default to null, while text fields have non-null string defaults.
 */
data class BannerBean(
    val path: String,
    val category: Int? = null,
    val id: Int? = null,
    val positionId: Int? = null,
    val sort: Int? = null,
    val state: Int? = null,
    val type: Int? = null,
    val content: String = "",
    val createTime: String = "",
    val endDate: String = "",
    val startDate: String = "",
    val updateTime: String = ""
) : Serializable
