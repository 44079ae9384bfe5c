/*
 * Holds a class's school year and nests the SubSchool record beneath it.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.classByIdResponse

/**
 * starts and ends are kept as plain Int values.
 */
data class SchoolYear(
    val SubSchool: SubSchool,
    val active: Boolean,
    val created: Int,
    val created_by: Int,
    val ends: Int,
    val id: Int,
    val modified: Int,
    val modified_by: Int,
    val starts: Int,
    val sub_school_id: Int,
    val title: String
)
