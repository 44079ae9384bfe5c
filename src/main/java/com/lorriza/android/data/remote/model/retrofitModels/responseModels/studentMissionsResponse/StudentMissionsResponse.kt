/*
 * Wraps one page of student mission items together with the paging, filter and sort values that
 * come with it.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.studentMissionsResponse

import com.google.gson.annotations.SerializedName

data class StudentMissionsResponse(
    val currentPage: Int,
    val filters: String,
    @SerializedName("items")
    val studentMissionItems: List<StudentMissionItem>,
    val per_page: Int,
    val sort_by: List<List<String>>,
    val total_items: Int,
    val total_pages: Int
)
