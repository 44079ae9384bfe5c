/*
 * Wraps one page of student badge items together with the paging and sort fields returned
 * alongside it.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.badgesResponse

import com.google.gson.annotations.SerializedName

data class StudentBadgesResponse(
    val currentPage: Int,
    val filters: String,
    @SerializedName("items")
    val studentBadgeItems: List<StudentBadgeItem>,
    val per_page: Int,
    val sort_by: List<List<String>>,
    val total_items: Int,
    val total_pages: Int
)
