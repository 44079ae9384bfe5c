/*
 * Forgot-password request body. The reCAPTCHA token goes under "g-recaptcha-response", and the
 * Forgot payload is nested under the "forgot" key.
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.packageServiceRequests

import com.google.gson.annotations.SerializedName

data class ForgotPasswordRequestBody(@SerializedName(value = "g-recaptcha-response")
                                val recaptchaCode: String,
                                val forgot: Forgot)
{

}
