/*
 * These are compile-time base URLs. BASE_URL2 and BASE_URL3 are identical, one URL serves
 * payments, and one uses plain HTTP.
 */
package com.jalberen.walker.utils.http

object HttpUrl {

    const val BASE_URL2: String = "https://api.partner-one.example/"
    const val BASE_URL3: String = "https://api.partner-one.example/"

    const val VALUE_PAY_BASE_URL:String = "https://pay-api.payment-host.example/"

    const val TUYOU_URL: String = "http://api.partner-two.example/"

}
