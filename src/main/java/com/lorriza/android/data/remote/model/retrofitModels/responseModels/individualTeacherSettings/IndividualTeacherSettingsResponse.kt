/*
 * Models one page of teacher-setting results together with its paging counters, filter string and
 * sort order.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherSettings

import com.google.gson.annotations.SerializedName

/**
 * Gson reads the list from the JSON key items, while every other property keeps its JSON name.
 */
data class IndividualTeacherSettingsResponse(
    val currentPage: Int,
    val filters: String,
    @SerializedName("items")
    val individualTeacherSettings: List<IndividualTeacherSetting>,
    val per_page: Int,
    val sort_by: List<List<String>>,
    val total_items: Int,
    val total_pages: Int
)
