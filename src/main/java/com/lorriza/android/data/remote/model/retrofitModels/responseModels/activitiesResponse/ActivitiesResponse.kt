/*
 * One page of a paged activities list: Gson fills nestedItemsFromActivities from the JSON "items"
 * array, and the other fields bind by their own names.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.activitiesResponse

import com.google.gson.annotations.SerializedName

data class ActivitiesResponse(
    val currentPage: Int,
    val filter: Filter,
    @SerializedName("items")
    val nestedItemsFromActivities: List<NestedItemsFromActivities>,
    val per_page: Int,
    val sort_by: List<List<String>>,
    val total_items: Int,
    val total_pages: Int
)
