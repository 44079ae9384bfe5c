/*
 * Describes one page of teacher results. Gson fills individualTeacherDetails from the JSON items
 * key, alongside the page counts and the sort_by and filters values.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherDetails

import com.google.gson.annotations.SerializedName

data class IndividualTeacherResponse(
    val currentPage: Int,
    val filters: String,
    @SerializedName("items")
    val individualTeacherDetails: List<IndividualTeacherDetail>,
    val per_page: Int,
    val sort_by: List<List<String>>,
    val total_items: Int,
    val total_pages: Int
)
