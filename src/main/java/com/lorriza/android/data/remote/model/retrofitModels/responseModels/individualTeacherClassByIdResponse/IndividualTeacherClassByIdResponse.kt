/*
 * Holds one class record: its ids, class code, active and enrollable flags and audit fields, with
 * the full teacher record nested inside.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherClassByIdResponse

/**
 * The nested teacher sits under a capitalized property name, unlike the snake_case fields beside
 * it.
 */
data class IndividualTeacherClassByIdResponse(
    val IndividualTeacherDetail: IndividualTeacherDetail,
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
