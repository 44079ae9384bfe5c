package com.lorriza.android.utils.customRetrofit

import com.lorriza.android.api.networkHelper.NetworkResult

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Serves service methods declared as `suspend fun …(): NetworkResult<X>`. Retrofit hands such a
 * method in as Call<NetworkResult<X>>; the body is then read as X and every call is wrapped in a
 * NetworkResultCall. Any other return type is left to the other factories.
 */
class NetworkResultCallAdapterFactory private constructor() : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) {
            return null
        }
        val callType = getParameterUpperBound(0, returnType)
        if (getRawType(callType) != NetworkResult::class.java || callType !is ParameterizedType) {
            return null
        }
        val resultType = getParameterUpperBound(0, callType)
        return NetworkResultCallAdapter(resultType)
    }

    companion object {
        fun create(): NetworkResultCallAdapterFactory = NetworkResultCallAdapterFactory()
    }
}
