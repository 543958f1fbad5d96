/*
 * Serializable pairing of an Alipay body string with its PaymentCallbackBean payment data.
 */
package app.pelnoto.vision.bean

import java.io.Serializable

data class AliPayCallbackBean(
    val aliPayBody: String,
	val payment: PaymentCallbackBean
) : Serializable
