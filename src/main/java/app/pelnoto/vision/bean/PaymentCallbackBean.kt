/*
 * Holds one payment record's fields as immutable values, with the amount and timestamps kept as
 * strings and the id, status and type as integers.
 */
package app.pelnoto.vision.bean

import java.io.Serializable

data class PaymentCallbackBean(
    val amount: String,
    val content: String,
    val createTime: String,
    val id: Int,
    val intro: String,
    val manner: Int,
    val number: String,
    val source: String,
    val status: Int,
    val title: String,
    val tradeNumber: String,
    val type: Int,
    val updateTime: String,
    val userId: Int
): Serializable
