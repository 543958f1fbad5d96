/*
 * Serializable generic page of rows of type T, with page number, size and total counts.
 */
package app.pelnoto.vision.bean

import java.io.Serializable

data class BaseListBean<T>(
    val pageNumber: Int,
    val pageSize: Int,
    val rows: List<T>,
    val totalCount: Int,
    val totalPage: Int
):Serializable {
}
