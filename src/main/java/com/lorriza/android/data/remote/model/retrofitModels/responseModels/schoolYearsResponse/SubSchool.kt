/*
 * Holds a sub-school's identity, contact, address and audit values as nested inside a SchoolYear.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.schoolYearsResponse

/**
 * Only school_code is non-nullable; every other property defaults to null when the class is
 * constructed in Kotlin.
 */
data class SubSchool(
    val active: Boolean? = null,
    val address: String? = null,
    val city: String? = null,
    val country_id: Int? = null,
    val created: Int? = null,
    val created_by: Int? = null,
    val email: String? = null,
    val id: Int? = null,
    val modified: Int? = null,
    val modified_by: Int? = null,
    val name: String? = null,
    val phone: String? = null,
    val postal_code: String? = null,
    val school_code: String,
    val school_id: Int? = null,
    val website_url: String? = null,
    val enrollable: Boolean? = null
)
