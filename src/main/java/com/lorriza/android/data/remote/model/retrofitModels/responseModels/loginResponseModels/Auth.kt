/*
 * Holds the access and refresh tokens that a login reply carries in its auth field.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.loginResponseModels

import com.google.gson.annotations.SerializedName

data class Auth(
    @SerializedName(value = "access_token")
    val access_token: String,
    @SerializedName(value = "refresh_token")
    val refresh_token: String,
)
