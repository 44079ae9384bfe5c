/*
 * Holds one Int theme id; Gson serializes the themeId property under the JSON key theme_id.
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.gamificationService.createUserThemes

import com.google.gson.annotations.SerializedName

data class UserThemeRequest(
    @SerializedName("theme_id")
    val themeId: Int
)
