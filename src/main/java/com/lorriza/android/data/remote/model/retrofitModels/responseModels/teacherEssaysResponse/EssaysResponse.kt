/*
 * Gson maps one page of essays into this; the JSON key items fills essayItems, alongside paging
 * counts and the filter.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.teacherEssaysResponse

import com.google.gson.annotations.SerializedName

data class EssaysResponse(
    val current_page: Int,
    val filter: Filter,
    @SerializedName("items")
    val essayItems: MutableList<EssayItem>,
    val per_page: Int,
    val sort_by: MutableList<Any>,
    val total_items: Int,
    val total_pages: Int
)
