package com.lorriza.android.data.remote.model.retrofitModels.responseModels.platformsResponse

import com.google.gson.annotations.SerializedName

/**
 * The launch address MagniLearn returns for the user.
 */
data class MagniLearnResponse(
    @SerializedName("url")
    val url: String
)
