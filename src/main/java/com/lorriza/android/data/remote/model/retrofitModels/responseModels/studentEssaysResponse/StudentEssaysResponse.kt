/*
 * Holds one page of student essays; Gson fills studentEssayItems from the JSON items key and the
 * other fields by matching names.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.studentEssaysResponse

import com.google.gson.annotations.SerializedName

data class StudentEssaysResponse(
    val current_page: Int,
    val filter: Filter,
    @SerializedName("items")
    val studentEssayItems: List<StudentEssayItem>,
    val per_page: Int,
    val sort_by: List<Any>,
    val total_items: Int,
    val total_pages: Int
)
