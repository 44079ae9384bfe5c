/*
 * Gson model for one page of levels: paging counters, the applied filter and sort keys, and the
 * level items.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.allLevelsByIdResponse

import com.google.gson.annotations.SerializedName

data class LevelsResponse(
    @SerializedName("current_page")
    var currentPage: Int? = null,

    @SerializedName("per_page")
    var perPage: Int? = null,

    @SerializedName("total_items")
    var totalItems: Int? = null,

    @SerializedName("total_pages")
    var totalPages: Int? = null,

    @SerializedName("filter")
    var filter: Filter? = Filter(),

    @SerializedName("sort_by")
    var sortBy: List<String>,

    @SerializedName("items")
    var items: List<Items>
)
