/*
 * Gson model of a user's roles, where role ids and role titles each arrive as a single string
 * rather than a list.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.usersResponse

import com.google.gson.annotations.SerializedName

data class UserRolesAggregate @JvmOverloads constructor(
    @SerializedName("user_id") val userId: Int,
    @SerializedName("role_ids") val roleIds: String,
    @SerializedName("role_titles") val roleTitles: String
)
