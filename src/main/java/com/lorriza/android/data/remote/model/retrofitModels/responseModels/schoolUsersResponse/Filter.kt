/*
 * Carries the sub_school_id filter reported inside each UsersResponse page.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.schoolUsersResponse

data class Filter(
    val sub_school_id: String
)
