/*
 * Module nested in Activity, whose property names double as the JSON keys Gson reads.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.assignmentsResponse

data class Module(
    val created: Int,
    val created_by: Int,
    val id: Int,
    val modified: Int,
    val modified_by: Int,
    val package_id: Int,
    val title: String
)
