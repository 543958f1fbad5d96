package app.pelnoto.vision.util

import java.security.MessageDigest

/**
 * Lower-case hex, two digits per byte: always 32 characters.
 */
object MD5 {
    /** Lower-case hex MD5 of the UTF-8 bytes of [text]. */
    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
