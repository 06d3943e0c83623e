/*
 * Builds an OkHttp interceptor that copies each outgoing request with a token header and sends the
 * copy on.
 */
package cn.elrodex.walker.http.interceptor;

import android.content.Context;

import cn.elrodex.walker.http.utils.HttpHeaderUtil;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Adds the headers every request carries: the stored login token.
 */
public class HttpHeaderInterceptor {

    public Interceptor getRequestHeader(final Context context) {
        return chain -> {
            // header replaces any token header already present, and the token is read on every
            // request.
            Request request = chain.request().newBuilder()
                    .header("token", HttpHeaderUtil.INSTANCE.getToken(context))
                    .build();
            return chain.proceed(request);
        };
    }
}
