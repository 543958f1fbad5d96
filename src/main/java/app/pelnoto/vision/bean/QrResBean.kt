/*
 * Carries two strings, a code and a facilitator, as a serializable immutable pair.
 */
package app.pelnoto.vision.bean

import java.io.Serializable

data class QrResBean(
    val code: String,
    val facilitator: String
): Serializable
