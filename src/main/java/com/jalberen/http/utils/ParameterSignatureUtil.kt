/*
 * Builds a SHA-1 signature for a set of request parameters. The parameter names are sorted in
 * descending string order, and each name is joined with its value. mPrivateKey is then appended,
 * and the result is hashed and hex-encoded. SHA1 is the only public entry point, and it calls the
 * private helpers in that fixed order.
 */
package com.jalberen.http.utils

import android.util.Log
import java.security.MessageDigest
import java.util.TreeSet
import unnamed.CharsetConstants
import unnamed.RequestParams

class ParameterSignatureUtil {
    private val mPrivateKey = "YOUR_PRIVATE_KEY"

    /**
     * 将取出来的参数名按ascii码从大到小依次排序。
     */
    private fun parameterNameSort(set: Set<String>): TreeSet<String> {
        // String.compareTo compares UTF-16 code units, so reversing its operands sorts names from
        // largest to smallest. A TreeSet also keeps only one copy of each name.
        val treeSet = TreeSet<String>(Comparator { o1, o2 ->
            o2.compareTo(o1)
        });
        treeSet.addAll(set)
        return treeSet
    }

    /**
     * 依次拼接参数名与参数值
     */
    private fun splitParameter(params: RequestParams, treeSet: TreeSet<String>): String {
        val builder: StringBuilder = StringBuilder()
        for (paramName in treeSet) {
            builder.append(paramName).append(params.parameterValue(paramName))
        }
        return builder.toString()
    }

    fun SHA1(httpUrl: RequestParams): String {
        val treeSet: TreeSet<String> = parameterNameSort(httpUrl.parameterNames())
        val parameterStr: String = splitParameter(httpUrl, treeSet)
        val splitParameterStr: String = parameterStr + mPrivateKey
        // Only the joined parameters are logged; the appended key is left out.
        Log.d("OkHttp", "splitParameterStr=" + parameterStr)
        return sha1(splitParameterStr)
    }

    private fun sha1(inputText: String): String {
        val mdSha1: MessageDigest =
            MessageDigest.getInstance("SHA-1")
        val btInput: ByteArray = inputText.toByteArray(charset = CharsetConstants.charset)

        val digestData = mdSha1.digest(btInput)
        return toHex(digestData)
    }

    /**
     * 字节值转16进制字符串
     */
    private fun toHex(digestData: ByteArray): String {
        val builder = StringBuilder()
        for (data in digestData) {
            // Masking with 0xFF turns a negative byte such as -1 into 255, so toHexString gives
            // "ff" and not "ffffffff". A single digit gets a leading zero, so SHA-1's 20 bytes
            // always give 40 hex characters.
            var hexBytes = Integer.toHexString(data.toInt() and 0xFF)
            if (hexBytes.length == 1) {
                builder.append("0").append(hexBytes)
            } else {
                builder.append(hexBytes)
            }
        }
        return builder.toString()
    }
}
