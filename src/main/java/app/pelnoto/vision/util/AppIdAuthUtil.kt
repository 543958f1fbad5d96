package app.pelnoto.vision.util

import java.security.SecureRandom
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Builds the nonce and signature of an app-id login: the signature is the lower-case hex
 * HMAC-SHA256, keyed by the app key, of appId:corpId:userId:expireTime:nonce.
 */
object AppIdAuthUtil {
    private val random = SecureRandom()

    /**
     * 16 random bytes as 32 lower-case hex digits; %02x keeps the leading zero, so 10 becomes 0a.
     */
    fun newNonce(): String = (1..16).joinToString("") { "%02x".format(random.nextInt(256)) }

    fun newSignature(appId: String, corpId: String?, userId: String, expireTime: Long, nonce: String, appKey: String): String {
        // A null corpId signs as an empty field, so the data keeps five fields, e.g. a::u:1700:n.
        val data = listOf(appId, corpId ?: "", userId, expireTime.toString(), nonce).joinToString(":")
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(appKey.toByteArray(), "HmacSHA256")) }
        // %02x prints a negative byte unsigned, so -1 becomes ff, never a minus sign.
        return mac.doFinal(data.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
