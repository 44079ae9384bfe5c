/*
 * Holds the sub-school that ends the chain class, school year, sub-school.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.classByIdResponse

/**
 * Every property is non-null, and school_id and country_id are plain ids, not nested objects.
 */
data class SubSchool(
    val active: Boolean,
    val address: String,
    val city: String,
    val country_id: Int,
    val created: Int,
    val created_by: Int,
    val email: String,
    val id: Int,
    val modified: Int,
    val modified_by: Int,
    val name: String,
    val phone: Double,
    val postal_code: Int,
    val school_code: String,
    val school_id: Int,
    val website_url: String
)
