/*
 * Gson body with a nullable redeemCode written under "redeem_code"; Gson leaves a null value out
 * unless serializeNulls is enabled.
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Package(
        @Expose
        @SerializedName("redeem_code")
        val redeemCode: String?
)
