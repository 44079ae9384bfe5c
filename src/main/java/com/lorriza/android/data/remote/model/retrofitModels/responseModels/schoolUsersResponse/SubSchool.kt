/*
 * Describes the sub-school attached to each UserItem. It carries its own address and contact
 * fields and embeds its parent School object.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.schoolUsersResponse

/**
 * The property named School holds the nested object, while school_id is a separate plain integer
 * field.
 */
data class SubSchool(
    val School: School,
    val active: Boolean,
    val address: String,
    val city: String,
    val country_id: Int,
    val created: Int,
    val created_by: Any,
    val email: String,
    val id: Int,
    val modified: Int,
    val modified_by: Int,
    val name: String,
    val phone: String,
    val postal_code: String,
    val school_code: String,
    val school_id: Int,
    val website_url: String
)
