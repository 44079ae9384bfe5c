package com.lorriza.android.data.remote.model.retrofitModels.requestModels.loginRequestModels

import com.google.gson.annotations.SerializedName

/**
 * What the user typed on the login screen, sent under "credentials".
 */
data class Credentials(
    @SerializedName("username")
    val username: String,
    @SerializedName("password")
    val password: String
)
