/*
 * Wraps a ForgotBody so its username, recovery code and password are serialized inside a "forgot"
 * JSON object.
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResetPassBody(
    @Expose
    @SerializedName("forgot")
    private val forgot : ForgotBody
)
