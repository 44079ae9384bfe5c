/*
 * Gson model of a single avatar part, holding its two image paths, the ids of its zone and theme,
 * audit fields, and the zone record nested under the AvatarZone key.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.avatarResponse

import com.google.gson.annotations.SerializedName

/**
 * zoneId is the bare zone number, while avatarZone carries the whole zone record with its own
 * zoneId; either is null when its key is missing.
 */
data class AvatarParts(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("image_path")
    val imagePath: String?,
    @SerializedName("small_image_path")
    val smallImagePath: String?,
    @SerializedName("zone_id")
    val zoneId: Int?,
    @SerializedName("created_by")
    val createdBy: Int?,
    @SerializedName("created")
    val created: Int?,
    @SerializedName("modified_by")
    val modifiedBy: Int?,
    @SerializedName("modified")
    val modified: Int?,
    @SerializedName("theme_id")
    val themeId: Int?,
    @SerializedName("AvatarZone")
    val avatarZone: AvatarZone?
)
