/*
 * Wraps a single placed order in an outer object, so the order's fields sit under one order
 * property instead of at the top level.
 */
package app.pelnoto.vision.bean

import java.io.Serializable

data class PlaceOrderBean(
    val order: Order
): Serializable {
    /**
     * The nested Order must also be Serializable, because Java serialization of the outer bean
     * writes this field too and would otherwise throw NotSerializableException.
     */
    data class Order (
        val courseId: Int,
        val createTime: String,
        val deleted: Int,
        val finishTime: String,
        val id: Int,
        val message: String,
        val number: String,
        val payTime: String,
        val paymentId: String,
        val remark: String,
        val status: Int,
        val sumPrice: String,
        val userId: Int
    ): Serializable
}
