/*
 * Describes one sub-school entry in the list response. Only id is required, and every other
 * property defaults to null when it is left out at construction.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.subSchoolsResponse

data class SubSchool(
	val School: School? = null,
	val active: Boolean? = null,
	val address: String? = null,
	val city: String? = null,
	val country_id: Int? = null,
	val created: Int? = null,
	val created_by: Int? = null,
	val email: String? = null,
	val id: Int,
	val modified: Int? = null,
	val modified_by: Int? = null,
	val name: String? = null,
	val phone: String? = null,
	val postal_code: String? = null,
	val school_code: String? = null,
	val school_id: Int? = null,
	val website_url: String? = null
)
