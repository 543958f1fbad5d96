/*
 * Base RxJava observer for API calls that shows and hides the caller's loading view and turns
 * failures into toasts or code-based handling. onSubscribe shows the load view when isShowLoad is
 * set and registers the disposable through addSubscribe. onNext hands the value to the subclass's
 * onSuccess and then hides the view. onError reads HTTP error bodies into ErrorBean and routes
 * them to the overridable onError(code, msg), while parse, connection and timeout errors each show
 * their own toast.
 */
package app.pelnoto.vision.net

import android.net.ParseException

import app.pelnoto.vision.R
import app.pelnoto.vision.bean.ErrorBean
import app.pelnoto.vision.ui.base.IBaseView
import app.pelnoto.vision.util.Util

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import com.tamsiree.rxkit.view.RxToast

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.net.ConnectException
import java.net.SocketTimeoutException

import org.json.JSONException

import retrofit2.adapter.rxjava2.HttpException

abstract class ApiResponse<T>(
    private val baseView: IBaseView?,
    private val isShowLoad: Boolean = true
) : BaseRepository(), Observer<T> {

    override fun onSubscribe(d: Disposable) {
        if (isShowLoad){
            baseView?.showLoadView()
        }
        addSubscribe(d)
    }

    private var mDisposable: Disposable? = null

    abstract fun onSuccess(t: T)

    override fun onComplete() {}

    override fun onNext(t: T) {
        onSuccess(t)
        baseView?.disLoadView()
    }

    override fun onError(e: Throwable) {
        if (e is HttpException) {
            val string = e.response()?.errorBody()?.string();
            val errorBean = try {
                Gson().fromJson(string, ErrorBean::class.java)
            } catch (ex: JsonParseException) {
                null
            }
            if(errorBean != null) {
                // A null code falls back to REQUEST_INTERFACE_ERR and a null message to "". An
                // empty or non-JSON body gives no bean, so the generic request toast is shown.
                onError(errorBean.code ?: NetErrCode.REQUEST_INTERFACE_ERR,errorBean.message ?: "")
            } else {
                RxToast.showToast(R.string.request_exception)
            }
        } else if (e is JsonParseException
            || e is JSONException
            || e is ParseException
            || e is MalformedJsonException
        ) {
            RxToast.showToast(R.string.data_analysis_err)
        } else if (e is ConnectException) {
            RxToast.showToast(R.string.net_connect_err)
        } else if (e is SocketTimeoutException) {
            RxToast.showToast(R.string.service_socket_timeout)
        } else {
            RxToast.showToast(R.string.unknown_err)
        }
        // This runs after every branch, so the load view is hidden whatever the error type.
        baseView?.disLoadView()
    }

    open fun onError(code: String,msg: String?){
        // NOT_LOGIN clears stored preferences without showing a toast. Any other code shows msg,
        // and a null msg would be shown as the text "null".
        if(code == NetErrCode.NOT_LOGIN){
            Util.clearPre()
        }else{
            RxToast.showToast(msg.toString())
        }
    }
}
