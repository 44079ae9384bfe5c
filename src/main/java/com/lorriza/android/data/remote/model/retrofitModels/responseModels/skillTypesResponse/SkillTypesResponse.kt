/*
 * Describes one page of skill types, with paging counts and nested sort pairs; the JSON "items"
 * array is mapped onto nestedItemsFromSkillTypes through SerializedName.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.skillTypesResponse

import com.google.gson.annotations.SerializedName

data class SkillTypesResponse(
    val currentPage: Int,
    val filter: Filter,
    @SerializedName("items")
    val nestedItemsFromSkillTypes: List<NestedItemFromSkillTypes>,
    val per_page: Int,
    val sort_by: List<List<String>>,
    val total_items: Int,
    val total_pages: Int
)
