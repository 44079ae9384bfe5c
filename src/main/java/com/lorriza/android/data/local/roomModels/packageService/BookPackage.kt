/*
 * Maps a book package JSON object onto Kotlin properties, using SerializedName where the JSON key
 * differs from the property name. The nested PackageLevel and Format objects are bound to their
 * own types, while properties marked nullable also accept JSON null.
 */
package com.lorriza.android.data.local.roomModels.packageService

import com.google.gson.annotations.SerializedName

/**
 * Cef is typed Any?, so Gson does not bind it to the Cef class; it keeps whatever generic value
 * the JSON holds, such as a map for an object. The numeric cefId sits beside it as a separate
 * field.
 */
data class BookPackage(
    val id: Int,
    @SerializedName("Cef")
    val Cef : Any?,
    @SerializedName("PackageLevel")
    val PackageLevel : PackageLevel? ,
    @SerializedName("Format")
    val packageFormat: Format,
    val active: Boolean,
    @SerializedName("activity_elecs")
    val activityElecs: Int,
    val authors: String?,
    @SerializedName("category_id")
    val categoryId: Int?,
    @SerializedName("cef_id")
    val cefId: Long?,
    @SerializedName("country_id")
    val countryId: Int,
    val cover: String,
    @SerializedName("cover_url")
    val coverUrl: String?,
    val created: Int,
    @SerializedName("created_by")
    val createdBy: Int,
    @SerializedName("download_videos")
    val downloadVideos: Boolean,
    val elecs: Int,
    val folder: String,
    @SerializedName("format_id")
    val formatId: Int,
    val isbn: String,
    @SerializedName("level_id")
    val levelId: Int?,
    val modified: Int,
    @SerializedName("modified_by")
    val modifiedBy: Int,
    val publisher: String?,
    val title: String,
    val version: String?
)
