/*
 * Models one page of class missions returned by the server, together with its paging and sort
 * information.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.classMissionsResponse

import com.google.gson.annotations.SerializedName

/**
 * Gson reads the JSON key "items" into classMissionItems. Every other property must match its JSON
 * key exactly.
 */
data class ClassMissionsResponse(
    val currentPage: Int,
    val filters: String,
    @SerializedName("items")
    val classMissionItems: List<ClassMissionItem>,
    val per_page: Int,
    val sort_by: List<List<String>>,
    val total_items: Int,
    val total_pages: Int
)
