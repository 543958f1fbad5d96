package app.pelnoto.vision.util

import android.os.Message

/**
 * Reads the Alipay result map (keys resultStatus, result, memo) that payV2 returned and the pay
 * thread sent as Message.obj with what = 100.
 */
object PayResult {
    private const val SDK_PAY_FLAG = 100
    private const val STATUS_SUCCESS = "9000"

    fun isPaySuccess(msg: Message?): Boolean {
        // A null message, or one with another what, counts as not paid.
        if (msg?.what != SDK_PAY_FLAG) return false
        // Only the status 9000 is success; a missing map or key gives false.
        return (msg.obj as? Map<*, *>)?.get("resultStatus") == STATUS_SUCCESS
    }
}
