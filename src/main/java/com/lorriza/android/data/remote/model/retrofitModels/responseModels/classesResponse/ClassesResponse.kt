package com.lorriza.android.data.remote.model.retrofitModels.responseModels.classesResponse

import com.google.gson.annotations.SerializedName

/**
 * The JSON array named items becomes classItems.
 */
data class ClassesResponse(
    @SerializedName("items")
    val classItems: List<ClassItem>
)
