/*
 * Holds one service provider's record: name, contact details, address, introduction, region and
 * map position as longitude and latitude, serializable as a whole.
 */
package app.pelnoto.vision.bean

import java.io.Serializable

data class ServiceProviderBean(
    val id: Int,
    val createTime: String,
    val updateTime: String,
    val name: String,
    val longitude: Double,
    val latitude: Double,
    val mobile: String,
    val image: String,
    val address: String,
    val introduce: String,
    val regionId: Int,
    val remark: String
): Serializable
