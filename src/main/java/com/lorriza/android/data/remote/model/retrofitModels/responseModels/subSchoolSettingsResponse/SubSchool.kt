/*
 * Holds the sub-school record nested in each settings item; its property names copy the snake_case
 * JSON keys, because these fields carry no SerializedName annotation to rename them.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.subSchoolSettingsResponse

data class SubSchool(
    val active: Boolean,
    val address: String,
    val city: String,
    val country_id: Int,
    val created: Int,
    val created_by: Int,
    val email: String,
    val enrollable: Boolean,
    val id: Int,
    val modified: Int,
    val modified_by: Int,
    val name: String,
    val phone: Long,
    val postal_code: Int,
    val school_code: String,
    val school_id: Int,
    val website_url: String
)
