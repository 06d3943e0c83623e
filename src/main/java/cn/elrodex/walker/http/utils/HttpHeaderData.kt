/*
 * Holds the process-wide token in memory; empty means not loaded.
 */
package cn.elrodex.walker.http.utils

class HttpHeaderData {

    companion object {
        var token = ""
    }
}
