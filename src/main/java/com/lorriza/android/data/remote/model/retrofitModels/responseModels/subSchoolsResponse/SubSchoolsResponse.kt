/*
 * Wraps one page of sub-schools together with the paging counters, sort order and filter.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.subSchoolsResponse

import com.google.gson.annotations.SerializedName

data class SubSchoolsResponse(
	val current_page: Int,
	val filter: Filter,
	@SerializedName("items") val subSchools: List<SubSchool>,
	val per_page: Int,
	val sort_by: List<List<List<String>>>,
	val total_items: Int,
	val total_pages: Int
)
