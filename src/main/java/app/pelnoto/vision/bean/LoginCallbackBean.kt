package app.pelnoto.vision.bean

import java.io.Serializable

/**
 * 登录请求回调参数
 */
data class LoginCallbackBean(
    val token: String,
    val role: Int,
    val password: Boolean,
    val mobile: String,
    val userId: String,
) : Serializable
