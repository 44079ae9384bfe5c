package com.lorriza.android.data.remote.model.retrofitModels.responseModels.downloadOfflinePackage

import com.google.gson.annotations.SerializedName

/**
 * The address to ask next for one video of an offline package; its answer is an OfflinePackage.
 */
data class UrlForVideo(
    @SerializedName("url")
    val url: String
)
