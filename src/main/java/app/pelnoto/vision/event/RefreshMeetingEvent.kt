/*
 * Holds one Boolean, isEndMeeting, which is false unless the constructor passes true.
 */
package app.pelnoto.vision.event

class RefreshMeetingEvent(val isEndMeeting: Boolean = false)
