/*
 * Retrofit call adapter that keeps the declared result type for body conversion and wraps each
 * call in NetworkResultCall.
 */
package com.lorriza.android.utils.customRetrofit

import com.lorriza.android.api.networkHelper.NetworkResult

import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter

class NetworkResultCallAdapter(
    private val resultType: Type
) : CallAdapter<Type, Call<NetworkResult<Type>>> {

    override fun responseType() =resultType

     override fun adapt(call: Call<Type>) = NetworkResultCall(call)

}
