/*
 * Gson model of one saved theme choice, linking a user id to a theme id.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.userThemeResponse

import com.google.gson.annotations.SerializedName

data class UserTheme @JvmOverloads constructor(
    @SerializedName("id") val id: Int,
    @SerializedName("user_id") val userId: Int,
    @SerializedName("theme_id") val themeId: Int,
)
