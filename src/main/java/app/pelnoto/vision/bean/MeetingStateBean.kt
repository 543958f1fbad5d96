/*
 * Carries a nullable conference state string in a Serializable value class.
 */
package app.pelnoto.vision.bean

import java.io.Serializable

data class MeetingStateBean(
    val conferenceState: String?
) : Serializable
