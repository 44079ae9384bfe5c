/*
 * Gson builds this from the "logo" object: a url plus its Fields.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.schoolLogoResponse

import com.google.gson.annotations.SerializedName

data class Logo(
    @SerializedName("url")
    val url: String,
    @SerializedName("fields")
    val fields: Fields
)
