/*
 * Holds one record as immutable data classes: a required Info and Vo, plus optional left-eye,
 * right-eye, Testing and url parts. Every class implements Serializable, so the whole tree can be
 * serialized as one object graph.
 */
package app.pelnoto.vision.bean

import java.io.Serializable

data class ShareBean(
    val info: Info,
    val leftEye: LeftEye?,
    val rightEye: RightEye?,
    val testing: Testing?,
    val url: String?,
    val vo: Vo
): Serializable {
    /**
     * Most fields are typed Any, so they accept any non-null value unchecked and readers must
     * cast. Java serialization throws NotSerializableException at runtime if one holds a
     * non-serializable object.
     */
    data class Info(
        val age: Any,
        val astigmatism: Any,
        val birthday: Any,
        val className: Any,
        val eyeDisease: Any,
        val gender: Any,
        val headImage: String?,
        val idCard: Any,
        val leftEyeDegree: Any,
        val name: Any,
        val nickname: Any,
        val regionId: Any,
        val remark: Any,
        val schoolName: Any,
        val serviceCenterId: Any,
        val theRightDegree: Any,
        val updateTime: String,
        val userId: Int
    ): Serializable

    /**
     * LeftEye and RightEye have the same fields but are separate types, so neither can be passed
     * where the other is expected.
     */
    data class LeftEye(
        val correct: Int,
        val createTime: String,
        val error: Int,
        val id: Int,
        val testingId: Int,
        val type: Int,
        val vision: String
    ): Serializable

    data class RightEye(
        val correct: Int,
        val createTime: String,
        val error: Int,
        val id: Int,
        val testingId: Int,
        val type: Int,
        val vision: String
    ): Serializable

    /**
     * Only id, status, type, userId and remark are non-null here.
     */
    data class Testing(
        val createTime: String?,
        val detectDistance: String?,
        val id: Int,
        val leftEyeDegree: String?,
        val remark: Any,
        val startStopRegards: String?,
        val status: Int,
        val testingLuminance: String?,
        val testingNumber: Int?,
        val theRightDegree: String?,
        val type: Int,
        val userId: Int
    ): Serializable

    /**
     * Vo's password and salt are written out whenever the bean is serialized.
     */
    data class Vo(
        val areacode: String,
        val createTime: String,
        val email: Any,
        val id: Int,
        val mobile: String,
        val password: String,
        val registrationId: String,
        val salt: String,
        val sipNum: String,
        val state: Int,
        val type: Any,
        val updateTime: String,
        val username: String
    ): Serializable
}
