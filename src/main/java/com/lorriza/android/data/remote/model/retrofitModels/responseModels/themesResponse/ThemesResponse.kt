package com.lorriza.android.data.remote.model.retrofitModels.responseModels.themesResponse

import com.google.gson.annotations.SerializedName

/**
 * The avatar themes on offer, read from "items".
 */
data class ThemesResponse(
    @SerializedName("items")
    val themes: List<Theme>
)
