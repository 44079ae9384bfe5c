/*
 * Gson model of the zone record nested inside each AvatarParts item, with audit fields and two
 * separate ordering numbers.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.avatarResponse

import com.google.gson.annotations.SerializedName

/**
 * invOrder and avOrder come from inv_order and av_order, and the JSON name key is mapped to
 * avatarPartName.
 */
data class AvatarZone(
    @SerializedName("id")
    val id: Int?,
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
    @SerializedName("inv_order")
    val invOrder: Int?,
    @SerializedName("av_order")
    val avOrder: Int?,
    @SerializedName("name")
    val avatarPartName: String?
)
