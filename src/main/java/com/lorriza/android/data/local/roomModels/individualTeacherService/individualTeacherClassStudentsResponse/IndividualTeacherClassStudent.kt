/*
 * Links one user to a class, holding both the nested class object and a separate class_id that
 * nothing here checks against that object's id.
 */
package com.lorriza.android.data.local.roomModels.individualTeacherService.individualTeacherClassStudentsResponse

data class IndividualTeacherClassStudent(
    val id: Int,
    val IndividualTeacherClass: IndividualTeacherClass,
    val class_id: Int,
    val user_id: Int
)
