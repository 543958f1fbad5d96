/*
 * Immutable holder of one Int, payMethod, fixed at construction.
 */
package app.pelnoto.vision.event

class PayCallbackEvent(val payMethod: Int)
