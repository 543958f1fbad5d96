/*
 * Carries one article's fields as an immutable, serializable data class; every field is non-null,
 * so the caller must supply all of them.
 */
package app.pelnoto.vision.bean

import java.io.Serializable

/**
 * Times are kept as raw strings, and nothing here parses them.
 */
data class ArticleItemBean(
    val author: String,
    val categoryId: Int,
    val content: String,
    val cover: String,
    val createTime: String,
    val deleted: Int,
    val id: Int,
    val sort: Int,
    val status: Int,
    val subTitle: String,
    val synopsis: String,
    val title: String,
    val updateTime: String,
    val viewCount: Int
) : Serializable
