/*
 * Carries one page of assignments together with the paging counts that the response reports
 * alongside it.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.assignmentsResponse

import com.google.gson.annotations.SerializedName

data class SchoolAssignmentsResponse(
    val current_page: Int,
    val per_page: Int,
    val total_items: Int,
    val total_pages: Int,
    @SerializedName("items")
    val schoolAssignments: List<SchoolAssignment>
)
