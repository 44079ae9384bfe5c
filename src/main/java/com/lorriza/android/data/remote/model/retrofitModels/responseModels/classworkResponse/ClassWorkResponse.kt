/*
 * Maps one page of classwork results: paging counters, a filter object, sort keys and the entries
 * themselves.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.classworkResponse

import com.google.gson.annotations.SerializedName

/**
 * The JSON key items fills classWorkItems, and Gson decodes sort_by elements as untyped values
 * such as maps, strings or doubles.
 */
data class ClassWorkResponse(
    val current_page: Int,
    val filter: Filter,
    @SerializedName("items")
    val classWorkItems: List<ClassWorkItem>,
    val per_page: Int,
    val sort_by: List<Any>,
    val total_items: Int,
    val total_pages: Int
)
