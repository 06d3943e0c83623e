/*
 * Builds one shared Retrofit client and hands out service proxies created from it. init must run
 * before getRequest, because getRequest dereferences the shared retrofit with !! and throws while
 * it is still null. The OkHttp client adds the header interceptor before the logging interceptor,
 * so logged requests include whatever that first interceptor adds. Both the singleton and the
 * Retrofit object live in the companion, so every caller shares the same client.
 */
package cn.elrodex.walker.http.main

import android.content.Context

import cn.elrodex.walker.http.interceptor.HttpHeaderInterceptor
import cn.elrodex.walker.http.utils.IHttpBaseRequest

import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class HttpManager {

    /**
     * 初始化
     */
    fun init(context: Context) {
        /**
         * 日志拦截器
         */
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.HEADERS
        // This overwrites the HEADERS level set just above, so BODY is the level in effect, and
        // BODY also logs headers.
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

        val okHttpClient = OkHttpClient.Builder()
                .addInterceptor(HttpHeaderInterceptor().getRequestHeader(context))
                .addInterceptor(httpLoggingInterceptor)
                //连接超时
                .connectTimeout(8, TimeUnit.SECONDS)
                //读取超时
                .readTimeout(15, TimeUnit.SECONDS)
                //写入超时
                .writeTimeout(15, TimeUnit.SECONDS)
                .build()

        /**
         * 初始化Retrofit
         */
        retrofit = Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(IHttpBaseRequest.BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().serializeNulls().setLenient().create()))
                .build()
    }

    companion object {

        private var mInstance: HttpManager? = null

        private var retrofit: Retrofit? = null

        /**
         * 获取单例
         */
        val instance: HttpManager
            get() {
                // The unlocked check skips the lock once the instance exists; the second check
                // inside the lock stops two threads that both saw null from creating two
                // instances.
                if (mInstance == null) {
                    synchronized(HttpManager::class.java) {
                        if (mInstance == null) {
                            mInstance = HttpManager()
                        }
                    }
                }
                return mInstance!!
            }

        /**
         * 得到请求体
         */
        fun <T> getRequest(service: Class<T>): T {
            // The lock is the service class object, so create calls for the same interface run one
            // at a time while calls for different interfaces do not block each other.
            synchronized(service) {
                return retrofit!!.create(service)
            }
        }
    }
}
