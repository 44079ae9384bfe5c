/*
 * Wraps a Retrofit call so that enqueue reports every result through onResponse, as a successful
 * Response holding a NetworkResult. The proxy does the real request, and request, timeout, state
 * and cancel queries go straight to it.
 */
package com.lorriza.android.utils.customRetrofit

import com.lorriza.android.api.networkHelper.NetworkResult

import java.net.UnknownHostException

import okhttp3.Request

import okio.Timeout

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NetworkResultCall<T : Any>(private val proxy: Call<T>) : Call<NetworkResult<T>> {
    override fun enqueue(callback: Callback<NetworkResult<T>>) {
        proxy.enqueue(object : Callback<T> {
            // The raw response, error statuses included, is classified by handleApiCall, so an
            // HTTP error reaches the caller as Error rather than through onFailure.
            override fun onResponse(call: Call<T>, response: Response<T>) =
                callback.onResponse(
                    this@NetworkResultCall,
                    (Response.success(handleApiCall { response }))
                )

            // Transport failures also go to onResponse; a missing host gets a fixed message, and
            // any other throwable is kept whole in ApiException.
            override fun onFailure(call: Call<T>, throwable: Throwable) =
                callback.onResponse(
                    this@NetworkResultCall,
                    Response.success(
                        when (throwable) {
                            is UnknownHostException -> {
                                NetworkResult.Error(httpCode = null, errorMessage = "Please Check Internet Connection")
                            }

                            else -> {
                                NetworkResult.ApiException(throwable)
                            }
                        }
                    )
                )
        })
    }

    override fun execute(): Response<NetworkResult<T>> {
        TODO()
    }

    override fun clone(): Call<NetworkResult<T>> {
        // Cloning the proxy yields a fresh, unexecuted call that is still wrapped in this adapter.
        return NetworkResultCall(proxy.clone()) // Return clone of NetworkResultCall
    }

    override fun request(): Request {
        return proxy.request()
    }

    override fun timeout(): Timeout {
        return proxy.timeout()
    }

    override fun isExecuted(): Boolean {
        return proxy.isExecuted
    }

    override fun isCanceled(): Boolean {
        return proxy.isCanceled
    }

    override fun cancel() {
        proxy.cancel()
    }

}
