package com.lorriza.android.data.remote.model.retrofitModels.responseModels.themesResponse

import com.google.gson.annotations.SerializedName

/**
 * One avatar theme; cost is its price in elecs.
 */
data class Theme(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("active")
    val active: Boolean,
    @SerializedName("cost")
    val cost: Int,
    @SerializedName("image")
    val image: String
)
