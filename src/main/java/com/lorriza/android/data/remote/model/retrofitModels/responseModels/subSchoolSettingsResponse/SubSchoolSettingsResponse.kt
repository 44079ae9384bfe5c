/*
 * Wraps one page of sub-school settings with its paging counts; only the JSON "items" array is
 * renamed through SerializedName, while the other fields map by name.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.subSchoolSettingsResponse

import com.google.gson.annotations.SerializedName

data class SubSchoolSettingsResponse(
    val current_page: Int,
    val filter: Filter,
    @SerializedName("items")
    val subSchoolSettingsDetails: List<SubSchoolSettingsDetail>,
    val per_page: Int,
    val sort_by: List<List<List<String>>>,
    val total_items: Int,
    val total_pages: Int
)
