/*
 * Gson body pairing a username with recoveryCode, which is written under the JSON key
 * "recoverycode"; ForgotPasswordValidationBody nests it under "forgot".
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Forgot(
        val username : String,
        @Expose
        @SerializedName("recoverycode")
        val recoveryCode : String
)
