/*
 * Carries one page of lessons read by Gson from a paged JSON reply: page counters, the applied
 * filter, sort keys and the lesson items.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.lessonsByIdResponse

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName gives the snake_case JSON key that its camelCase property is read from.
 */
data class LessonsByIdResponse(
@SerializedName("current_page")
var currentPage: Int?=null,
@SerializedName("per_page")
var perPage : Int?=null,
@SerializedName("total_items")
var totalItems: Int?=null,
@SerializedName("total_pages")
var totalPages : Int?=null,
@SerializedName("filter")
var filter:Filter?= Filter(),
@SerializedName("sort_by")
var sortBy: List<String>,
@SerializedName("items")
var items: List<Items>

)
