/*
 * Serializable app version record holding update flags, notes, download and update URLs,
 * timestamps, and the version name and number.
 */
package app.pelnoto.vision.bean

import java.io.Serializable

data class AppVersionBean(
    val createTime: String,
	val id: Int,
	val isForce: Int,
	val updateInfo: String,
	val updateTime: String,
	val updateType: Int,
	val updateUrl: String,
    val downloadUrl: String,
	val versionName: String,
	val versionNum: Int
) : Serializable
