/*
 * Holds one class with non-null fields: its id, name and class code, active and enrollable flags,
 * owning user id, and created and modified values with their author ids.
 */
package com.lorriza.android.data.local.roomModels.individualTeacherService.individualTeacherClassStudentsResponse

data class IndividualTeacherClass(
    val id: Int,
    val active: Boolean,
    val class_code: String,
    val created: Int,
    val created_by: Int,
    val enrollable: Boolean,
    val modified: Int,
    val modified_by: Int,
    val name: String,
    val user_id: Int
)
