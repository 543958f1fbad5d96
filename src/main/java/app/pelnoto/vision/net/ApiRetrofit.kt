/*
 * Builds the one Retrofit client that all ApiService calls go through. The base URL comes from the
 * vision.api.base system property, with a built-in fallback. Responses are decoded with Gson,
 * calls return RxJava 2 types, and OkHttp uses 30-second read and connect timeouts. The
 * companion's lazy instance builds the client once, on first use, and then returns the same
 * ApiService proxy every time.
 */
package app.pelnoto.vision.net

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ApiRetrofit private constructor() {
    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("vision.api.base", "http://203.0.113.10/web/api/"))
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .client(initOkHttpClient())
        .build()

    private fun initOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(initLogInterceptor())
            .readTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    private fun initLogInterceptor(): Interceptor {
        val logInterceptor = HttpLoggingInterceptor()
        // At level NONE the interceptor stays in the chain but logs nothing.
        logInterceptor.level = HttpLoggingInterceptor.Level.NONE
        return logInterceptor
    }

    fun <T> create(clz: Class<T>): T {
        return retrofit.create(clz)
    }

    companion object {
        @get:JvmName("apiService") val instance: ApiService by lazy {
            ApiRetrofit().create(ApiService::class.java)
        }
        fun getInstance() = instance
    }
}
