/*
 * Holds the response codes the network layer compares against. SUCCESS is an Int, while every
 * other code is a String, so each must be compared against a value of its own type.
 */
package app.pelnoto.vision.net

object NetErrCode {
    //成功
    const val SUCCESS = 200
    //系统错误
    const val SYSTEM_ERR = "-1"
    //接口请求错误
    const val REQUEST_INTERFACE_ERR = "-2"
    //未登录
    const val NOT_LOGIN = "103001"
    //微信登录错误
    const val WX_LOGIN_ERR = "111014"
    //QQ登录错误
    const val QQ_LOGIN_ERR = "111015"
    //未实名认证
    const val NOT_ID_AUTH = "111019"
    //银行卡号无效,请确认卡户资料是否正确
    const val BANK_CARD_INVALID = "133010"
    //未设置默认地址
    const val NOT_DEFAULT_ADDRESS = "111101"
    //不是顺丰快递
    const val NOT_SF_EXPRESS = "122002"
}
