/*
 * Holds one class record parsed by Gson, which reads each JSON key into the property of exactly
 * the same snake_case name.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherHomeWorks

data class IndividualTeacherClass(
    val active: Boolean,
    val class_code: String,
    val created: Int,
    val created_by: Int,
    val enrollable: Boolean,
    val id: Int,
    val modified: Int,
    val modified_by: Int,
    val name: String,
    val user_id: Int
)
