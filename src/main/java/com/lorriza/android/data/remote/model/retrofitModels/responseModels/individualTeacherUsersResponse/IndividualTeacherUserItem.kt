/*
 * Links a user to a teacher and nests that teacher's full profile details.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherUsersResponse

data class IndividualTeacherUserItem(
    val IndividualTeacherDetails: IndividualTeacherDetails,
    val id: Int,
    val teacher_id: Int,
    val user_id: Int
)
