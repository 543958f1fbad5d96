/*
 * Holds editable user profile fields; every property is a nullable var, so any may stay unset.
 */
package app.pelnoto.vision.bean

/**
 * It does not implement Serializable.
 */
data class ModifyUserInfoBean(
    var age: Int?,
    var astigmatism: String?,
    var birthday: String?,
    var className: String?,
    var eyeDisease: String?,
    var gender: Int?,
    var headImage: Int?,
    var idCard: String?,
    var leftEyeDegree: String?,
    var name: String?,
    var nickname: String?,
    var remark: String?,
    var schoolName: String?,
    var serviceCenterId: Int?,
    var theRightDegree: String?,
)
