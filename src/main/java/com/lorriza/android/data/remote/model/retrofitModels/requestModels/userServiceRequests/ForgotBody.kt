/*
 * Gson model carrying a username, recoveryCode (JSON key "recoverycode") and a password;
 * ResetPassBody nests it inside a "forgot" object.
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ForgotBody(
    val username : String,
   @Expose
    @SerializedName("recoverycode")
    val recoveryCode : String,
    val password : String
)
