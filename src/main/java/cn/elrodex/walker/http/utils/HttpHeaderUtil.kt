/*
 * Keeps the token both in HttpHeaderData and in a private SharedPreferences file. setToken updates
 * memory and then commits to storage. getToken serves the cached value and reads storage again
 * only while the cache is empty. init loads the stored value up front.
 */
package cn.elrodex.walker.http.utils

import android.content.Context
import android.text.TextUtils

object HttpHeaderUtil {

    private var PREFERENCE_NAME = "http_sp"

    /**
     * Token
     */
    private var VALUE_STRING_TOKEN = "http_token"

    /**
     * 初始化Token
     */
    fun init(context: Context) {
        // The default "" comes back when nothing is stored, so the result is never null here.
        HttpHeaderData.token = getString(context, "").toString()
    }

    /**
     * 设置Token
     */
    fun setToken(context: Context, token: String) {
        HttpHeaderData.token = token
        putString(context, HttpHeaderData.token)
    }

    /**
     * 获取Token
     */
    fun getToken(context: Context): String {
        // A stored empty token makes every call read preferences again.
        if (!TextUtils.isEmpty(HttpHeaderData.token)) {
            return HttpHeaderData.token
        }

        HttpHeaderData.token = getString(context, "").toString()
        return HttpHeaderData.token
    }

    private fun putString(context: Context, value: String): Boolean {
        val settings = context.getSharedPreferences(
                PREFERENCE_NAME, 0)
        val editor = settings.edit()
        editor.putString(VALUE_STRING_TOKEN, value)
        // commit writes synchronously and returns whether it succeeded, but setToken ignores that
        // flag.
        return editor.commit()
    }

    private fun getString(context: Context, value: String): String? {
        val settings = context.getSharedPreferences(
                PREFERENCE_NAME, 0)
        return settings.getString(VALUE_STRING_TOKEN, value)
    }
}
