/*
 * Request body that Gson serializes as a JSON object whose "avatar_parts" array carries the chosen
 * avatar part ids.
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.gamificationService.createUserThemes.updateUserAvatar

import com.google.gson.annotations.SerializedName

data class UpdateAvatar(
        @SerializedName("avatar_parts")
        val avatarParts: List<Int>
)
