/*
 * Top-level Gson model for one page of lessons: paging counters beside the lesson list, which is
 * read from the JSON key "items".
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.lessonsResponse

import com.google.gson.annotations.SerializedName

/**
 * Unlike Lesson and Class, it is not Parcelable.
 */
data class LessonsResponse(

	@SerializedName("current_page") val current_page : Int,
	@SerializedName("per_page") val per_page : Int,
	@SerializedName("total_items") val total_items : Int,
	@SerializedName("total_pages") val total_pages : Int,
	@SerializedName("items") val lessons : List<Lesson>
)
