/*
 * Payload-free class that receivers can tell apart only by its type.
 */
package app.pelnoto.vision.event

class RefreshTestEvent
