/*
 * Describes the parent school nested in each sub-school record; every property except logo_path is
 * declared non-null.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.subSchoolsResponse

data class School(
	val active: Boolean,
	val country_id: Int,
	val created: Int,
	val created_by: Int,
	val email: String,
	val id: Int,
	val modified: Int,
	val modified_by: Int,
	val name: String,
	val phone: String,
	val theme_id: Int,
	val type_id: Int,
    val logo_path: String? = null
)
