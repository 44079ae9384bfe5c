/*
 * One page of a paged listing: the page number and page size, the overall item and page counts,
 * and this page's items.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels

import com.lorriza.android.data.local.roomModels.packageService.Item

data class PackagesResponse(
    val current_page: Int,
    val items: List<Item>,
    val per_page: Int,
    val total_items: Int,
    val total_pages: Int
)
