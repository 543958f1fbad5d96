/*
 * Field-less marker class that carries no data, only its type.
 */
package app.pelnoto.vision.event

class SyncAppDataEvent
