/*
 * Models a network call's outcome as four cases, each setting only its own base fields and leaving
 * the others null.
 */
package com.lorriza.android.api.networkHelper

sealed class NetworkResult<out T>(
    val data: T? = null,
    val error: String? = null,
    val code: Int? = null,
    val apiException: Throwable? = null
) {

    class Success<T>(data: T?) : NetworkResult<T>(data)
    class Error<T>(httpCode: Int?, errorMessage: String?) : NetworkResult<T>(code = httpCode, error = errorMessage)
    class ApiException<T>(apiException: Throwable?) : NetworkResult<T>(apiException = apiException)
    /**
     * Typed as Nothing, so one shared instance fits any result type.
     */
    object Loading : NetworkResult<Nothing>()
}
