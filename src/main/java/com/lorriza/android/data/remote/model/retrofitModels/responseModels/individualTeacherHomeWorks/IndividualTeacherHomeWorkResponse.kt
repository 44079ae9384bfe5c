/*
 * Holds one page of homework entries plus the paging and sort details that came with it.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherHomeWorks

import com.google.gson.annotations.SerializedName

data class IndividualTeacherHomeWorkResponse(
    val currentPage: Int,
    val filters: String,
    @SerializedName("items")
    val individualTeacherHomeWorkItem: List<IndividualTeacherHomeWorkItem>,
    val per_page: Int,
    val sort_by: List<List<String>>,
    val total_items: Int,
    val total_pages: Int
)
