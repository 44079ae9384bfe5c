/*
 * Inner payload of the forgot-password request. Username keeps its name as its JSON key, while the
 * code is sent as "redeem_code".
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.packageServiceRequests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Forgot(val username: String,
                  @Expose
                  @SerializedName("redeem_code")
    val redeemCode: String)
{

}
