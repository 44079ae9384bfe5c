package com.lorriza.android.data.remote.model.retrofitModels.responseModels.downloadOfflinePackage

import com.google.gson.annotations.SerializedName

/**
 * The address to ask next for the offline copy of a package; its answer is an OfflinePackage.
 */
data class UrlForPackage(
    @SerializedName("url")
    val url: String
)
