/*
 * Describes one page of star ratings; the JSON "items" array fills starsItems, while sort_by keeps
 * its elements untyped as Any.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.stars

import com.google.gson.annotations.SerializedName

data class StarsResponse(
    val current_page: Int,
    val filter: Filter,
    @SerializedName("items")
    val starsItems: List<StarsItem>,
    val per_page: Int,
    val sort_by: List<Any>,
    val total_items: Int,
    val total_pages: Int
)
