/*
 * Holds one page of class-user links, where the JSON key "items" maps to classItems and the other
 * keys match the property names.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.classUsersResponse

import com.google.gson.annotations.SerializedName

data class ClassUsersResponse(
    val current_page: Int,
    val filter: Filter,
    @SerializedName("items")
    val classItems: List<ClassItems>,
    val per_page: Int,
    val sort_by: List<List<List<String>>>,
    val total_items: Int,
    val total_pages: Int
)
