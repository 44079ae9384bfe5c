/*
 * Holds one package record as returned when a single module is fetched by id. The property names
 * stay in snake_case, such as cover_url and level_id, because no field has a renaming annotation,
 * so each name must equal its JSON key.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.moduleByIdResponse

data class Package(
    val active: Boolean,
    val activity_elecs: Int,
    val authors: String,
    val category_id: Int,
    val cef_id: Int,
    val country_id: Int,
    val cover: String,
    val cover_url: String,
    val created: Int,
    val created_by: Int,
    val elecs: Int,
    val folder: String,
    val format_id: Int,
    val id: Int,
    val isbn: String,
    val level_id: Int,
    val modified: Int,
    val modified_by: Int,
    val publisher: String,
    val title: String,
    val version: String
)
