/*
 * Redeem-code request body that pairs the reCAPTCHA token under "g-recaptcha-response" with a
 * nested "validate" object.
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.packageServiceRequests

import com.google.gson.annotations.SerializedName

data class RedeemCodeRequestBody(
    @SerializedName(value = "g-recaptcha-response")
    val recaptchaCode: String,
    val validate: Validate
)
