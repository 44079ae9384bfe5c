package com.lorriza.android.data.remote.model.retrofitModels.responseModels.classesResponse

/**
 * A school class as the classes list returns it.
 */
data class ClassItem(
    val id: Int,
    val title: String
)
