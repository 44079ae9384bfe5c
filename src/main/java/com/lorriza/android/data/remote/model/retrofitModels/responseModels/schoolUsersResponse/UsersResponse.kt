/*
 * Models one page of users, listing UserItem entries alongside paging counts and the applied
 * Filter.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.schoolUsersResponse

import com.google.gson.annotations.SerializedName

data class UsersResponse(
    val current_page: Int,
    val filter: Filter,
    
    @SerializedName("items")
    val userItems: List<UserItem>,
    val per_page: Int,
    val sort_by: List<Any>,
    val total_items: Int,
    val total_pages: Int
)
