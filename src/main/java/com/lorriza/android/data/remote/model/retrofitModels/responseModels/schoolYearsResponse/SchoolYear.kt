/*
 * Models one school year from the response items; id, starts and ends are non-nullable Ints, while
 * every other property is nullable with a null default.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.schoolYearsResponse

data class SchoolYear(
    val SubSchool: SubSchool? = null,
    val active: Boolean? = null,
    val created: Int? = null,
    val created_by: Int? = null,
    val ends: Int,
    val id: Int,
    val modified: Int? = null,
    val modified_by: Int? = null,
    val starts: Int,
    val sub_school_id: Int? = null,
    val title: String? = null
)
