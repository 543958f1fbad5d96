/*
 * Pairs a PaymentCallbackBean with a nested WxPayBody of seven string fields; both are
 * Serializable, so the pair fits in a Bundle.
 */
package app.pelnoto.vision.bean

import java.io.Serializable

data class WxPayCallbackBean(
    val payment: PaymentCallbackBean,
    val wxPayBody: WxPayBody
) : Serializable {
    data class WxPayBody(
        val appid: String,
        val noncestr: String,
        val `package`: String,
        val partnerid: String,
        val prepayid: String,
        val sign: String,
        val timestamp: String
    ) : Serializable
}
