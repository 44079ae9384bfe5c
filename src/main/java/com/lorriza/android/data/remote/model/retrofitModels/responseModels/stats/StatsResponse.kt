/*
 * Holds one page of stats items, read from the JSON key items, with paging counts, totals, sort
 * keys and a Filter.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.stats

import com.google.gson.annotations.SerializedName

data class StatsResponse(
    val current_page: Int,
    val filter: Filter,
    @SerializedName("items")
    val statsItems: List<StatsItem>,
    val per_page: Int,
    val sort_by: List<Any>,
    val total_items: Int,
    val total_pages: Int
)
