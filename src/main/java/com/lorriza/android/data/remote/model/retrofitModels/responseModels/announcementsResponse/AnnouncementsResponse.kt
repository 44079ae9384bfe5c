/*
 * Holds one page of announcements with its paging counters and the filter and sort the server
 * sends back.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.announcementsResponse

import com.google.gson.annotations.SerializedName

data class AnnouncementsResponse(
    @SerializedName("current_page")
    val currentPage: Int,
    @SerializedName("per_page")
    val perPage: Int,
    @SerializedName("total_items")
    val totalItems: Int,
    @SerializedName("total_pages")
    val totalPages: Int,
    @SerializedName("filter")
    val filter: Filter,
    @SerializedName("sort_by")
    val sortBy: List<Any>,
    @SerializedName("items")
    val announcement: List<Announcement>?
)
