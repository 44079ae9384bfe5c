package com.lorriza.android.data.remote.model.retrofitModels.responseModels.userPreferences

import com.google.gson.annotations.SerializedName

/**
 * The user's preferences, read from "items".
 */
data class UserPreferencesResponse(
    @SerializedName("items")
    val userPreferences: List<UserPreference>?
)
