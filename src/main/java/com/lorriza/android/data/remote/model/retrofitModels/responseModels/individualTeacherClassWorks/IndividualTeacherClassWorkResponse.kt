/*
 * Wraps one page of class-work results together with paging counters, the filter text and the sort
 * keys.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherClassWorks

import com.google.gson.annotations.SerializedName

data class IndividualTeacherClassWorkResponse(
    val currentPage: Int,
    val filters: String,
    @SerializedName("items")
    val individualTeacherClassWorkItem: List<IndividualTeacherClassWorkItem>,
    val per_page: Int,
    val sort_by: List<List<String>>,
    val total_items: Int,
    val total_pages: Int
)
