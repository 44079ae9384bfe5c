/*
 * Holds one teacher entry from the items list of IndividualTeacherResponse; snake_case names such
 * as country_id and postal_code let Gson match the JSON keys without annotations.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherDetails

data class IndividualTeacherDetail(
    val address: String,
    val city: String,
    val code: String,
    val country_id: Int,
    val created: Int,
    val created_by: Int,
    val email: String,
    val enrollable: Boolean,
    val id: Int,
    val modified: Int,
    val modified_by: Int,
    val name: String,
    val phone: String,
    val postal_code: String,
    val type_id: Int,
    val user_id: Int
)
