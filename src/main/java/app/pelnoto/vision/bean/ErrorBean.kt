/*
 * Serializable error payload; code, debugMessage and message may be null, the rest are required.
 */
package app.pelnoto.vision.bean

import java.io.Serializable

data class ErrorBean(
    val code: String?,
    val debugMessage: String?,
    val error: String,
    val message: String?,
    val status: Int,
    val timestamp: String,
    val path: String
):Serializable
