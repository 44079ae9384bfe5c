/*
 * Describes the module nested inside ActivitiesByIdResponse; package_id is a plain Int, not a
 * nested object.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.activitiesByIdResponse

data class Module(
    val created: Int,
    val created_by: Int,
    val id: Int,
    val modified: Int,
    val modified_by: Int,
    val package_id: Int,
    val title: String
)
