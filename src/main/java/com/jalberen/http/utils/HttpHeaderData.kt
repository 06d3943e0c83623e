/*
 * Holds a shared, mutable header map and a boolean flag in a companion object, global to the whole
 * process.
 */
package com.jalberen.http.utils

class HttpHeaderData {
 companion object{
     var isChange = false
     var head: Map<String, String>? = null
 }
}
