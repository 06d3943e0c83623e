/*
 * Logs each OkHttp call twice under the tag OkHttp: first the request URL, connection, headers and
 * query parameters, then the response URL, headers, body text and elapsed milliseconds. The body
 * is fully buffered and read through a clone of the buffer, so the caller can still consume it
 * afterwards.
 */
package cn.elrodex.walker.http.interceptor

import android.util.Log

import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException

import okhttp3.Interceptor
import okhttp3.Response

class HttpLogInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Timing brackets only chain.proceed, so it covers the network and later interceptors but
        // not this logging; t2 - t1 = 153000000 ns prints 153.0.
        val t1 = System.nanoTime()
        val response = chain.proceed(request)
        val t2 = System.nanoTime()
        val url = request.url()
        val bodys = url.queryParameterNames()
        val sbBuffer = StringBuffer()
        // Only URL query parameters are collected, each name with its value list: ?a=1&a=2 appends
        // "a=[1, 2]".
        for (body in bodys) {
            val sbBody = url.queryParameterValues(body)
            sbBuffer.append("\n$body=$sbBody")
        }
        var logStr = "request:"
        //打印请求信息
        logStr += "\n-->url: \n" + request.url() + "\n\n-->connection: \n" + chain.connection() + "\n\n-->headers: \n" + request.headers() + "\n-->request_body: " + sbBuffer
        Log.d("OkHttp", logStr)
        //获取响应信息
        val responseBody = response.body()
        val contentLength = responseBody?.contentLength()
        val source = responseBody?.source()
        source?.request(Long.MAX_VALUE) // Buffer the entire body.
        val buffer = source?.buffer()
        var charset = Charset.defaultCharset()
        val contentType = responseBody?.contentType()
        if (contentType != null) {
            try {
                charset = contentType.charset(Charset.defaultCharset())
            } catch (e: UnsupportedCharsetException) {
                // If the platform cannot load the declared charset, the response log is skipped
                // and the response is returned unchanged.
                return response
            }

        }
        // An unknown length (-1) still gets read; only a declared zero skips it. A null body makes
        // null != 0L true, and the null read turns into the text "null".
        if (contentLength != 0L) {
            logStr = buffer?.clone()?.readString(charset).toString()
        } else {
            logStr = ""
        }

        //打印响应信息
        Log.d(
            "OkHttp",
            "response:" + "\n-->url: \n" + response.request().url() +
                    "\n-->headers: \n" + response.headers() +
                    "\n\n-->response_body: " + logStr + "\n-->time-interval: " + (t2 - t1) / 1e6
        )
        return response
    }
}
