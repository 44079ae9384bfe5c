/*
 * Gson fills this class from one page of a user listing: page counters and totals, the applied
 * filter, sort keys nested three lists deep, and the users read from the "items" key.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.usersResponse

import com.google.gson.annotations.SerializedName

data class UsersResponse(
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
    val sortBy: List<List<List<String>>>,

    @SerializedName("items")
    val users: List<DigiBookUser>

)
