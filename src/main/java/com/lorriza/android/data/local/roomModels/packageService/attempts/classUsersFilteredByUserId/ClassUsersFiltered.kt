/*
 * Gson model of one page of class memberships, with paging counts and the JSON "items" array
 * filling classItems.
 */
package com.lorriza.android.data.local.roomModels.packageService.attempts.classUsersFilteredByUserId

import com.google.gson.annotations.SerializedName

data class ClassUsersFiltered(
    val current_page: Int,
    val filter: Filter,
    @SerializedName("items")
    val classItems: List<ClassItem>,
    val per_page: Int,
    val sort_by: List<List<List<String>>>,
    val total_items: Int,
    val total_pages: Int
)
