/*
 * Field-less class whose only information is its type; it carries no payload.
 */
package app.pelnoto.vision.event

class LoginSuccessEvent
