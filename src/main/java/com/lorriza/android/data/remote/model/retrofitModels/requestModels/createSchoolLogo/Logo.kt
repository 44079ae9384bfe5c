/*
 * Logo settings inside School: a Boolean flag and a nullable extension, which Gson leaves out by
 * default when null.
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.createSchoolLogo

import com.google.gson.annotations.SerializedName

data class Logo(
    @SerializedName("flag") val flag: Boolean,
    @SerializedName("extension") val extension: String?
)
