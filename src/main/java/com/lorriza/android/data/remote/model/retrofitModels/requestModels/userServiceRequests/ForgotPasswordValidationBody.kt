/*
 * Gson request body that puts recaptchaCode under "g-recaptcha-response" and a Forgot object under
 * "forgot"; Gson reads the private field by reflection.
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ForgotPasswordValidationBody(
    @SerializedName("g-recaptcha-response")
    val recaptchaCode : String,
    @Expose
    @SerializedName("forgot")
    private val forgot : Forgot
)
