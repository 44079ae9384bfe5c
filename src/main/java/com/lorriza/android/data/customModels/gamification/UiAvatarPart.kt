/*
 * Holds avatar part fields, each nullable, so readers must handle any missing value.
 */
package com.lorriza.android.data.customModels.gamification

data class UiAvatarPart(
    val avatarId: Int?,
    val avatarPartName: String?,
    val imagePath: String?,
    val smallImagePath: String?,
    val avatarZoneId: Int?,
    val avatarOrder: Int?
)
