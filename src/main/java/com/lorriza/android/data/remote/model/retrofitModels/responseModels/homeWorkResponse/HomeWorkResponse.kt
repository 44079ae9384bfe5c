/*
 * Wraps one page of homework results, with the JSON array items mapped to homeWorkItems alongside
 * the paging counts and the sort list.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.homeWorkResponse

import com.google.gson.annotations.SerializedName

data class HomeWorkResponse(
    val current_page: Int,
    val filter: Filter,
    @SerializedName("items")
    val homeWorkItems: List<HomeWorkItem>,
    val per_page: Int,
    val sort_by: List<Any>,
    val total_items: Int,
    val total_pages: Int
)
