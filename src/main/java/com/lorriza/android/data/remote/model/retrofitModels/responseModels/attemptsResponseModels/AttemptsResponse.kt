/*
 * Holds a page of attempts alongside paging counts, a filter and avg.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.attemptsResponseModels

import com.google.gson.annotations.SerializedName

/**
 * AttemptsItems is read from the JSON key items.
 */
data class AttemptsResponse(
    val avg: Double,
    val current_page: Int,
    val filter: Filter,
    @SerializedName("items")
    val AttemptsItems: List<Attempt>,
    val per_page: Int,
    val sort_by: List<Any>,
    val total_items: Int,
    val total_pages: Int
)
