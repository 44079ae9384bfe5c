/*
 * Links one user to a sub-school and role within a paged users response.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.schoolUsersResponse

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.userByIdResponseModels.User

/**
 * Only user is var, so it can be replaced after parsing.
 */
data class UserItem(
    val SubSchool: SubSchool,
    val id: Int,
    val role_id: Int,
    val sub_school_id: Int,
    val user_id: Int,
    var user: User,
)
