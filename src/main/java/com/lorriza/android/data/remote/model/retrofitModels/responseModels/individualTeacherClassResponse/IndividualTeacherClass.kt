/*
 * Models one class entry from the paged teacher-class listing, with the teacher's detail record
 * nested inside it.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherClassResponse

/**
 * Property names double as JSON keys, since none carry a SerializedName override.
 */
data class IndividualTeacherClass(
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
