/*
 * Holds one payment record and its nested course counselor entry as read-only values that Java
 * serialization can write and read.
 */
package app.pelnoto.vision.bean

import java.io.Serializable

/**
 * Prices and times are stored as strings, so any arithmetic or date comparison needs parsing
 * first.
 */
data class PayRecordItemBean(
    val courseCounselor: CourseCounselor,
    val courseId: Int,
    val createTime: String,
    val deleted: Int,
    val finishTime: String,
    val id: Int,
    val message: String,
    val number: String,
    val payTime: String,
    val paymentId: Int,
    val remark: String,
    val status: Int,
    val sumPrice: String,
    val userId: Int
) : Serializable {
    /**
     * Serializing the outer record also writes this field, so this class must implement
     * Serializable too, or NotSerializableException is thrown.
     */
    data class CourseCounselor(
        val courseCost: String,
        val courseCover: String,
        val courseDescription: String,
        val courseDuration: String,
        val courseId: Int,
        val courseStartTime: String,
        val courseState: Int,
        val courseTitle: String,
        val createTime: String,
        val deleted: Int,
        val id: Int,
        val updateTime: String,
        val userId: Int
    ): Serializable
}
