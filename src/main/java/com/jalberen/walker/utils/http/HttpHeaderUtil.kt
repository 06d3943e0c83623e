/*
 * The request header value and the login token are kept in one private SharedPreferences file.
 * setRequestHead serialises token, imei, device and version to JSON. It encodes the JSON, then
 * stores the result both in mHead and on disk. getRequestHead reads the stored value once and
 * returns the cached copy after that. The token is read from disk on every call.
 */
package com.jalberen.walker.utils.http

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.Log
import com.jalberen.walker.AppApplication
import unnamed.GsonUtils
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Base64
import java.util.HashMap

object HttpHeaderUtil {

    /**
     * This is null until the first get or set. After a first read with nothing stored, it is an
     * empty string.
     */
    private var mHead: String? = null

    private var PREFERENCE_NAME = "http_sp"
    private var VALUE_STRING_TOKEN = "http_token"
    private var VALUE_STRING_HEAD = "http_head"

    private fun getString(key: String, defValue: String?): String? {
        return AppApplication.getInstance()!!.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
            .getString(key, defValue)
    }

    /**
     * commit blocks until the write finishes, and its success flag is returned.
     */
    @SuppressLint("ApplySharedPref")
    private fun putString(key: String, value: String?): Boolean {
        return AppApplication.getInstance()!!.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(key, value)
            .commit()
    }

    fun getRequestHead(): String? {
        // The cache means later direct edits to the preference file are not seen.
        if (mHead == null) {
            mHead = getString(VALUE_STRING_HEAD, "")
        }
        return mHead
    }

    fun getToken(): String? {
        return getString(VALUE_STRING_TOKEN, "")
    }

    fun setToken(token: String?) {
        putString(VALUE_STRING_TOKEN, token)
    }

    @Throws(UnsupportedEncodingException::class)
    fun setRequestHead(token: String, imei: String, device: String, version: String) {
        val headHashMap = HashMap<String, String>()
        // An empty token leaves the "token" key out of the JSON entirely.
        if (token.isNotEmpty()) {
            headHashMap["token"] = token
        }
        headHashMap["imei"] = imei
        headHashMap["device"] = device
        headHashMap["version"] = version

        val jsonHead = GsonUtils().toJson(headHashMap)
        Log.d("OkHttp", "jsonHead keys=${headHashMap.keys}")

        // java.util.Base64 exists only from API 26. Older devices send URL-encoded JSON instead,
        // for example {"a":"b"} becomes %7B%22a%22%3A%22b%22%7D.
        mHead = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Base64.getEncoder().encodeToString(jsonHead?.toByteArray(Charsets.UTF_8))
        } else {
            URLEncoder.encode(jsonHead, "UTF-8")
        }
        putString(VALUE_STRING_HEAD, mHead)
    }

}
