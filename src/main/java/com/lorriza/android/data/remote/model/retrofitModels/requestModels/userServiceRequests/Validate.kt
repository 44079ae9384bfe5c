/*
 * Username and email sent for checking under the keys username and email; either may be null.
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Validate(
    @SerializedName("username") @Expose
    val userName: String?,
    @SerializedName("email") @Expose
    val email: String?
)
