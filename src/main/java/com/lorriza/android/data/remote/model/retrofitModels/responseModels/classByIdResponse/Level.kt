/*
 * Holds the level that a class-by-id response carries as its Level property.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.classByIdResponse

/**
 * Every property is non-null, title included.
 */
data class Level(
    val active: Boolean,
    val created: Int,
    val created_by: Int,
    val id: Int,
    val modified: Int,
    val modified_by: Int,
    val subject_id: Int,
    val theme_id: Int,
    val title: String
)
