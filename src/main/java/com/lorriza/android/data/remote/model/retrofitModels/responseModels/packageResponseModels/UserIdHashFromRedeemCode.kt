package com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels

import com.google.gson.annotations.SerializedName

/**
 * Answer to the forgotten-password code exchange: result is the recovery code that the reset
 * steps send back together with the username.
 */
data class UserIdHashFromRedeemCode(
    @SerializedName("result")
    val result: String
)
