package com.lorriza.android.data.remote.model.retrofitModels.responseModels.userPreferences

import com.google.gson.annotations.SerializedName

/**
 * One preference and whether the user has it switched on. Any key may be missing, so every field
 * is nullable.
 */
data class UserPreference(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("active")
    val active: Boolean?
)
