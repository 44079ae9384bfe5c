/*
 * Gson maps the JSON fields token and url directly onto this response's two properties.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.platformsResponse

import com.google.gson.annotations.SerializedName

data class PlatformsResponse(
    @SerializedName("token")
    val token: String,
    @SerializedName("url")
    val url: String
)
