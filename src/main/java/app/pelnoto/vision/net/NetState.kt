package app.pelnoto.vision.net

/**
 * description : 网络状态
 */

object NetState {
    /**
     * 成功
     */
    const val SUCCESS = 200

}
