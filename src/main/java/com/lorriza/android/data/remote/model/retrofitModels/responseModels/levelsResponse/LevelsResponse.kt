/*
 * Wraps the levels list, which Gson reads from the JSON "items" array.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.levelsResponse

import com.google.gson.annotations.SerializedName

data class LevelsResponse(
    @SerializedName("items")
    val levels: List<Level>
)
