/*
 * Payload nested as "validate" inside RedeemCodeRequestBody, where it carries the code under
 * "redeem_code".
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.packageServiceRequests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Validate(
    @Expose
    @SerializedName("redeem_code")
    val redeemCode: String
)
