/*
 * Signs a request from the query part of an OkHttp URL. Parameter names are sorted in descending
 * order, and each name is followed by its value. A fixed suffix is appended, and the resulting
 * string is hashed with SHA-1. The digest is returned as lowercase hex.
 */
package cn.elrodex.walker.http.utils

import java.security.MessageDigest
import java.util.TreeSet

import okhttp3.HttpUrl

class ParameterSignatureUtil {

    fun SHA1(httpUrl: HttpUrl): String {
        val queryParameterNames = httpUrl.queryParameterNames()
        val sortNameSet = parameterNameSort(queryParameterNames)
        val splitParameterStr = splitParameter(httpUrl, sortNameSet) + "YOUR_SIGN_SECRET"
        return sha1(splitParameterStr)
    }

    /**
     * 参数名称排序
     */
    private fun parameterNameSort(queryParameterName: Set<String>): TreeSet<String> {
        // The comparator is reversed, so names a, b, c iterate as c, b, a.
        val sortSet1 = TreeSet(Comparator<String> { o1, o2 -> o2.compareTo(o1) })
        sortSet1.addAll(queryParameterName)
        return sortSet1
    }

    /**
     * 切割参数
     */
    private fun splitParameter(httpUrl: HttpUrl, sortNameSet: TreeSet<String>): String {
        val splitParameterStr = StringBuilder()
        for (name in sortNameSet) {
            splitParameterStr.append(name)
            // This takes the first value for the name, and a parameter without a value appends
            // "null". For example, ?a=1&b=2 builds "b2a1".
            val value = httpUrl.queryParameter(name)
            splitParameterStr.append(value)
        }
        return splitParameterStr.toString()
    }


    private fun sha1(str: String): String {
        val digest = MessageDigest.getInstance("SHA-1")
        // toByteArray encodes as UTF-8, so non-ASCII values change the digest bytes accordingly.
        val result = digest.digest(str.toByteArray())
        return toHex(result)
    }

    private fun toHex(byteArray: ByteArray): String {
        val sb = StringBuilder()
        for (aByteArray in byteArray) {
            // Masking maps the signed byte into 0..255, so -1 becomes 255 and prints as "ff".
            val value = aByteArray.toInt() and 0xFF
            val hexStr = Integer.toHexString(value)
            // Padding keeps two characters per byte: 10 prints as "a" and is written as "0a", so a
            // SHA-1 result is always 40 characters.
            if (hexStr.length == 1) {
                // 如果只有一位,则在前面补0
                sb.append("0").append(hexStr)
            } else {
                sb.append(hexStr)
            }
        }
        return sb.toString()
    }
}
