/*
 * Models one page of the subjects list: the items plus Gson-read paging counters.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.subjectsResponse

import com.google.gson.annotations.SerializedName

/**
 * Only items is renamed through SerializedName, so every other property must match its JSON key
 * exactly.
 */
data class SubjectsResponse(
    val current_page: Int,
    val filter: Filter,
    @SerializedName("items") val subjectItems: List<SubjectItem>,
    val per_page: Int,
    val sort_by: List<Any>,
    val total_items: Int,
    val total_pages: Int
)
