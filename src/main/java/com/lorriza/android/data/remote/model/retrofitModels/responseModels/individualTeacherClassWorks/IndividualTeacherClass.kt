/*
 * Holds one class record from the remote API, with its code, enrollment flags, owner ids and
 * created or modified stamps kept as plain integers.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherClassWorks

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
