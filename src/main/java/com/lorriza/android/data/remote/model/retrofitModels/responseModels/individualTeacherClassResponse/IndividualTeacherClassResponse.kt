/*
 * Wraps one page of teacher classes together with the paging and sorting metadata the server
 * returns alongside it.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherClassResponse

import com.google.gson.annotations.SerializedName

/**
 * Only the class list is renamed: Gson reads it from the JSON key "items", and every other
 * property uses its own name as the key.
 */
data class IndividualTeacherClassResponse(
    val currentPage: Int,
    val filters: String,
    @SerializedName("items") val individualTeacherClasses: List<IndividualTeacherClass>,
    val per_page: Int,
    val sort_by: List<List<String>>,
    val total_items: Int,
    val total_pages: Int
)
