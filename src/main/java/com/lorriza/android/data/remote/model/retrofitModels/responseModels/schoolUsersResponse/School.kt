/*
 * Describes the school record nested inside each SubSchool of a users response.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.schoolUsersResponse

/**
 * Because created_by and theme_id are typed Any, Gson fills them with whatever JSON value arrives.
 */
data class School(
    val active: Boolean,
    val country_id: Int,
    val created: Int,
    val created_by: Any,
    val email: String,
    val id: Int,
    val modified: Int,
    val modified_by: Int,
    val name: String,
    val phone: String,
    val theme_id: Any,
    val type_id: Int
)
