/*
 * Implements XUpdate's update check and download on the OkHttp client held by OkHttpUtils. Every
 * call goes through enqueue. It runs the request asynchronously, treats a non-2xx status or any
 * exception thrown while handling the body as a failure, and posts that failure to the main
 * thread. text and download post their own results from the worker thread. Running downloads are
 * kept by url, so cancelDownload can reach their calls, and each way a download ends removes its
 * entry.
 */
package app.pelnoto.vision.util

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.xuexiang.xupdate.proxy.IUpdateHttpService
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * XUpdate's network layer on the OkHttp client given to OkHttpUtils in MyApp; every callback is
 * delivered on the main thread.
 */
class OKHttpUpdateHttpService : IUpdateHttpService {

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Calls of running downloads by url. A second download of the same url replaces the first
     * one's entry, so cancelDownload then reaches only the newer call.
     */
    private val downloads = mutableMapOf<String, Call>()

    private fun enqueue(request: Request, onResponse: (Response) -> Unit, onError: (Throwable) -> Unit): Call =
        OkHttpUtils.getInstance().okHttpClient.newCall(request).apply {
            enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    mainHandler.post { onError(e) }
                }

                // Runs on an OkHttp worker thread. response.use closes the body when onResponse
                // returns, so the handler must read the body completely inside it. A status such
                // as 404 becomes IOException("HTTP 404") and takes the same onError path as
                // anything the handler throws.
                override fun onResponse(call: Call, response: Response) {
                    try {
                        response.use {
                            if (!it.isSuccessful) throw IOException("HTTP ${it.code}")
                            onResponse(it)
                        }
                    } catch (e: Exception) {
                        mainHandler.post { onError(e) }
                    }
                }
            })
        }

    private fun text(request: Request, callBack: IUpdateHttpService.Callback) {
        enqueue(request, { response ->
            val body = response.body!!.string()
            mainHandler.post { callBack.onSuccess(body) }
        }, { callBack.onError(it) })
    }

    override fun asyncGet(url: String, params: Map<String, Any>, callBack: IUpdateHttpService.Callback) {
        val httpUrl = url.toHttpUrl().newBuilder().apply {
            // Each value goes through toString and is url-encoded, e.g. mapOf("v" to 3) appends
            // ?v=3 to the url.
            params.forEach { (key, value) -> addQueryParameter(key, value.toString()) }
        }.build()
        text(Request.Builder().url(httpUrl).build(), callBack)
    }

    override fun asyncPost(url: String, params: Map<String, Any>, callBack: IUpdateHttpService.Callback) {
        // The whole params map is sent as one JSON object body rather than as form fields.
        val body = Gson().toJson(params).toRequestBody("application/json; charset=utf-8".toMediaType())
        text(Request.Builder().url(url).post(body).build(), callBack)
    }

    override fun download(url: String, path: String, fileName: String, callback: IUpdateHttpService.DownloadCallback) {
        callback.onStart()
        downloads[url] = enqueue(Request.Builder().url(url).build(), { response ->
            val body = response.body!!
            // contentLength is -1 when the server sends no length; progress is then never
            // reported, but the file is still written.
            val total = body.contentLength()
            val file = File(path, fileName).apply { parentFile?.mkdirs() }
            var done = 0L
            body.byteStream().use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        done += read
                        // Progress is a 0..1 fraction posted once per buffer read, e.g. 2048 of
                        // 8192 bytes gives 0.25.
                        if (total > 0) done.toFloat().div(total).let { mainHandler.post { callback.onProgress(it, total) } }
                    }
                }
            }
            // Posted after both streams are closed, so the file is complete when onSuccess
            // receives it.
            mainHandler.post {
                downloads.remove(url)
                callback.onSuccess(file)
            }
        }, {
            downloads.remove(url)
            callback.onError(it)
        })
    }

    override fun cancelDownload(url: String) {
        // An OkHttp call cancelled this way fails, so the error path above still runs and calls
        // callback.onError; its remove then finds nothing.
        downloads.remove(url)?.cancel()
    }
}
