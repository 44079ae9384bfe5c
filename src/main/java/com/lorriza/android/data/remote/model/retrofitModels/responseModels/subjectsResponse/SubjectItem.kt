/*
 * One subject entry, holding its title, numeric audit fields and the nested SubSchool object.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.subjectsResponse

/**
 * The property is named SubSchool because Gson matches it to a JSON key of that exact name.
 */
data class SubjectItem(
    val SubSchool: SubSchool,
    val active: Boolean,
    val created: Int,
    val created_by: Int,
    val id: Int,
    val modified: Int,
    val modified_by: Int,
    val sub_school_id: Int,
    val title: String
)
