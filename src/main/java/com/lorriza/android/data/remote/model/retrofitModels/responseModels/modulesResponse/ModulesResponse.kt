/*
 * Describes one page of the module listing, with the items plus the paging counts currentPage,
 * per_page, total_items and total_pages.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.modulesResponse

import com.google.gson.annotations.SerializedName

data class ModulesResponse(
    val currentPage: Int,
    val filter: Filter,
    @SerializedName("items")
    val nestedItemsFromModules: List<NestedItemsFromModules>,
    val per_page: Int,
    val sort_by: List<List<String>>,
    val total_items: Int,
    val total_pages: Int
)
