/*
 * Keeps a mutable base URL string in a companion object, shared by the whole process.
 */
package com.jalberen.http.utils

interface IHttpBaseRequest {
    companion object {
        var BASE_URL = "https://api.backend.example/"
    }
}
