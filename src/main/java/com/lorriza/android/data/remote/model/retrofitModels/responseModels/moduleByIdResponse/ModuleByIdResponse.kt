/*
 * Models a module fetched by id: its Activities list, its Package object and package_id, plus
 * creation and modification fields.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.moduleByIdResponse

data class ModuleByIdResponse(
    val Activities: List<Activity>,
    val `Package`: Package,
    val created: Int,
    val created_by: Int,
    val id: Int,
    val modified: Int,
    val modified_by: Int,
    val package_id: Int,
    val title: String
)
