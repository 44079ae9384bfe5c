/*
 * Wraps one page of teacher-user links with the paging and sort metadata sent alongside it.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherUsersResponse

import com.google.gson.annotations.SerializedName

data class IndividualTeacherUsersResponse(
    val currentPage: Int,
    val filters: String,
    @SerializedName("items")
    val individualTeacherUserItems: List<IndividualTeacherUserItem>,
    val per_page: Int,
    val sort_by: List<List<String>>,
    val total_items: Int,
    val total_pages: Int
)
