package com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels

import com.google.gson.annotations.SerializedName

/**
 * Root address of a package's online copy. Readers append "OPS/package.opf" (ePub) or
 * "index.html" (DigiPub, HTML5), so the value ends in a slash.
 */
data class PackageReadByIdResponse(
    @SerializedName("url")
    val url: String
)
