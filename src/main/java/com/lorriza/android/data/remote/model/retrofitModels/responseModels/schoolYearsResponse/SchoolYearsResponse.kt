/*
 * Holds one page of school years along with its paging counts, filter and nested sort lists;
 * SerializedName maps the JSON items array onto schoolYears.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.schoolYearsResponse

import com.google.gson.annotations.SerializedName

data class SchoolYearsResponse(
    val current_page: Int,
    val filter: Filter,
    @SerializedName("items")
    val schoolYears: List<SchoolYear>,
    val per_page: Int,
    val sort_by: List<List<List<String>>>,
    val total_items: Int,
    val total_pages: Int
)
