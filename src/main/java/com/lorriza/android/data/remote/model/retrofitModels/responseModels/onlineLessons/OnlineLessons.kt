/*
 * One page of online lessons from the server, with paging counts; Gson maps the JSON key items to
 * onlineLessonItems.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.onlineLessons

import com.google.gson.annotations.SerializedName

data class OnlineLessons(
    val current_page: Int,
    val filter: Filter,
    @SerializedName("items")
    val onlineLessonItems: List<OnlineLessonItem>,
    val per_page: Int,
    val sort_by: List<SortBy>,
    val total_items: Int,
    val total_pages: Int
)
