/*
 * Holds one page of badge results with its paging counts, as Gson reads it from the JSON response.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.allBadgesResponse

import com.google.gson.annotations.SerializedName

data class AllBadgesResponse(
    val current_page: Int,
    val filter: Filter,
    @SerializedName("items")
    val badgeItems: List<BadgeItem>,
    val per_page: Int,
    val sort_by: List<Any>,
    val total_items: Int,
    val total_pages: Int
)
