/*
 * Runs a Retrofit call that returns a Response and folds every outcome, thrown exceptions
 * included, into a NetworkResult.
 */
package com.lorriza.android.utils.customRetrofit

import com.lorriza.android.api.networkHelper.NetworkResult

import java.io.IOException
import java.net.UnknownHostException

import org.json.JSONException

import retrofit2.HttpException
import retrofit2.Response

fun <T : Any> handleApiCall(apiTobeCalled: () -> Response<T>): NetworkResult<T> {
    // Declared outside the try so the catch branches can report it; it stays null when the call
    // throws before any response exists.
    var code: Int? = null
    return try {
        val response = apiTobeCalled()
        code = response.code()
        if (response.isSuccessful && response.body() != null) {
            NetworkResult.Success(response.body()!!)
        } else if (response.code() == 204) {
            NetworkResult.Error(httpCode = code, errorMessage = response.message())
        } else {
            if (response.isSuccessful) {
                NetworkResult.Success(null)
            } else {
                val errorBody = response.errorBody()?.string() ?: "Something went wrong!"
                NetworkResult.Error(httpCode = code, errorMessage = errorBody)
            }
        }
    } catch (e: UnknownHostException) {
        // UnknownHostException is a subclass of IOException, so this branch must stay above the
        // IOException one to keep its message.
        NetworkResult.Error(httpCode = code, errorMessage = "Please Check Internet Connection")
    } catch (e: HttpException) {
        NetworkResult.Error(httpCode = code, errorMessage = e.message ?: "HTTP Error")
    } catch (e: IOException) {
        NetworkResult.Error(httpCode = code, errorMessage = e.message ?: "IO Error")
    } catch (e: JSONException) {
        NetworkResult.Error(httpCode = code, errorMessage = e.message ?: "JSON Error")
    } catch (e: Exception) {
        NetworkResult.Error(httpCode = code, errorMessage = e.message ?: "Unknown Error")
    }
}
