/*
 * Holds one page of a paged student list read from JSON: the "items" array fills
 * individualTeacherClassStudents, next to page number, page size, sort keys and totals.
 */
package com.lorriza.android.data.local.roomModels.individualTeacherService.individualTeacherClassStudentsResponse

import com.google.gson.annotations.SerializedName

data class IndividualTeacherClassStudentsResponse(
    val currentPage: Int,
    val filters: String,
    @SerializedName("items")
    val individualTeacherClassStudents: List<IndividualTeacherClassStudent>,
    val per_page: Int,
    val sort_by: List<List<String>>,
    val total_items: Int,
    val total_pages: Int
)
