/*
 * Single-field Gson body that sends schoolCode under the JSON key "code".
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Join(
    @Expose
    @SerializedName("code")
    val schoolCode: String
)
