/*
 * Gson model linking a user to a list of avatar part ids.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.avatarResponse

import com.google.gson.annotations.SerializedName

/**
 * avatarParts holds only ids, which match AvatarParts.id values.
 */
data class UserAvatarPartsResponse(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("user_id")
    val userId: Int?,
    @SerializedName("avatar_parts")
    val avatarParts: List<Int>?
)
