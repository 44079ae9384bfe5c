/*
 * Gson model of one page of user-theme results. The paging counters, the filters string and the
 * nested sort_by lists wrap the theme entries read from the "items" key. Only "currentPage" is
 * camelCase; every other key is snake_case.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.userThemeResponse

import com.google.gson.annotations.SerializedName

data class UserThemesResponse @JvmOverloads constructor(
    @SerializedName("currentPage") val currentPage: Int,
    @SerializedName("per_page") val perPage: Int,
    @SerializedName("total_items") val totalItems: Int,
    @SerializedName("total_pages") val totalPages: Int,
    @SerializedName("filters") val filters: String,
    @SerializedName("sort_by") val sortBy: List<List<String>>,
    @SerializedName("items") val userThemes: List<UserTheme>
)
