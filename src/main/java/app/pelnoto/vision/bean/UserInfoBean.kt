/*
 * Holds one user record as immutable data classes: account fields in Basic, profile fields in
 * Info, plus an optional provider and role, with the nested classes also Serializable so they
 * serialize along with the outer object.
 */
package app.pelnoto.vision.bean

import java.io.Serializable

/**
 * basic and info are required, while service and userRole may be null.
 */
data class UserInfoBean(
    val basic: Basic,
    val info: Info,
    val service: ServiceProviderBean?,
    val userRole: UserRole?,
) : Serializable {

    /**
     * Only email, type and sipNum may be null.
     */
    data class Basic(
        val areacode: String,
        val createTime: String,
        val email: String?,
        val id: Int,
        val mobile: String,
        val password: String,
        val salt: String,
        val state: Int,
        val type: Int?,
        val updateTime: String,
        val username: String,
        val sipNum: String?,
        val registrationId: String
    ) : Serializable

    /**
     * Every field except updateTime and userId may be null.
     */
    data class Info(
        val age: Int?,
        val astigmatism: String?,
        val birthday: String?,
        val className: String?,
        val eyeDisease: String?,
        val gender: Int?,
        val headImage: String?,
        val idCard: String?,
        val leftEyeDegree: String?,
        val name: String?,
        val nickname: String?,
        val regionId: Int?,
        val remark: String?,
        val schoolName: String?,
        val serviceCenterId: Int?,
        val theRightDegree: String?,
        val updateTime: String,
        val userId: Int
    ) : Serializable

    /**
     * Both labels are non-null whenever a role is present.
     */
    data class UserRole(
        val jobName: String,
        val dictName: String,
    ) : Serializable
}
