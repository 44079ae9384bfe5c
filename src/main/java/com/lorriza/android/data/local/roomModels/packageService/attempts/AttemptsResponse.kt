/*
 * Wraps one page of attempts with its average, filter, sort order and page totals; the "items" key
 * fills attempts.
 */
package com.lorriza.android.data.local.roomModels.packageService.attempts

import com.google.gson.annotations.SerializedName

data class AttemptsResponse(
    val avg: Double,
    @SerializedName("current_page")
    val currentPage: Int,
    val filter: Filter,
    @SerializedName("items")
    val attempts: List<Attempt>,
    val per_page: Int,
    val sort_by: List<List<String>>,
    val total_items: Int,
    val total_pages: Int
)
