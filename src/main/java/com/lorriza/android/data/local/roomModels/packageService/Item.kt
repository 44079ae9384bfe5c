/*
 * Holds one record that Gson fills from JSON, mapping snake_case keys onto properties and nesting
 * a Mode and an optional BookPackage beside their own ids.
 */
package com.lorriza.android.data.local.roomModels.packageService

import com.google.gson.annotations.SerializedName

/**
 * id has no SerializedName, so Gson matches it by its own name; Package, expires and modifiedBy
 * may be null.
 */
data class Item(
    val id: Int,
    @SerializedName("Mode")
    val Mode: Mode,
    @SerializedName("Package")
    val Package: BookPackage?,
    @SerializedName("active")
    val active: Boolean,
    @SerializedName("created")
    val created: Int,
    @SerializedName("created_by")
    val createdBy: Int,
    @SerializedName("expires")
    val expires: Long?,
    @SerializedName("mode_id")
    val modeId: Int,
    @SerializedName("modified")
    val modified: Int,
    @SerializedName("modified_by")
    val modifiedBy: Long?,
    @SerializedName("package_id")
    val packageId: Int,
    @SerializedName("user_id")
    val userId: Int
)
