/*
 * Holds one static content entry with its text, numeric id and type string.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.staticResponse

data class StaticContent(
    val content: String,
    val id: Int,
    val type: String
)
