/*
 * Gson model of one page from a paged listing of avatar parts, holding page counters, filter and
 * sort data read from the JSON, and the list of parts.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.avatarResponse

import com.google.gson.annotations.SerializedName

data class AllAvatarPartsResponse(
    @SerializedName("currentPage")
    val currentPage: Int?,
    @SerializedName("per_page")
    val perPage: Int?,
    @SerializedName("total_items")
    val totalItems: Int?,
    @SerializedName("total_pages")
    val totalPages: Int?,
    @SerializedName("filters")
    val filters: String?,
    @SerializedName("sort_by")
    val sortBy: List<List<String>>?,
    @SerializedName("items")
    val avatarParts: List<AvatarParts>
)
