/*
 * Serializable holder for a response: message id, content, rate-limit counters, response code and
 * OK flag.
 */
package app.pelnoto.vision.bean

import java.io.Serializable

data class CaptchaBean(
    val messageId: String,
    val originalContent: String,
    val rateLimitQuota: Int,
    val rateLimitRemaining: Int,
    val rateLimitReset: Int,
    val responseCode: Int,
    val resultOK: Boolean
):Serializable {
}
