package com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The address the password-reset mail goes to, nested under "forgot" by ForgotPasswordEmailBody.
 */
data class ForgotEmail(
    @SerializedName("email") @Expose
    val email: String
)
