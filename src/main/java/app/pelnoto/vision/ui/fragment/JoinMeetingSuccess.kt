/*
 * Closes the fragment's loading view once the server accepts the join report that
 * JoinMeetingCallback sends after the SDK join.
 */
package app.pelnoto.vision.ui.fragment

import app.pelnoto.vision.net.ApiResponse
import app.pelnoto.vision.ui.base.IBaseView

import okhttp3.ResponseBody

class JoinMeetingSuccess(private val callback : JoinMeetingCallback,pBaseView: IBaseView?, pIsShowLoading: Boolean) :
    ApiResponse<ResponseBody>(pBaseView, pIsShowLoading) {
    override fun onSuccess(t: ResponseBody) {
        callback.fragment.disLoadView()
    }
}
