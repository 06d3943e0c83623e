/*
 * Supplies the base URL that HttpManager gives Retrofit, which requires it to end in a slash.
 */
package cn.elrodex.walker.http.utils

/**
 * 网络请求的基类
 */
interface IHttpBaseRequest {

    companion object {

        val BASE_URL = "https://api.service.example/carclub/bbs/"
    }
}
