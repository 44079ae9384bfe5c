/*
 * Gson model of the package nested in a Module, where only id and "title", read into packageTitle,
 * have no default.
 */
package com.lorriza.android.data.local.roomModels.packageService.attempts

import com.google.gson.annotations.SerializedName

/**
 * Every other field defaults to null; cef_id is typed Any?, so Gson fills it with whatever JSON
 * value arrives, such as a number, string or map.
 */
data class ProgressPackage(
	val id: Int,
	@SerializedName("title")
	val packageTitle: String,
	val active: Boolean?         = null,
	val activity_elecs: Int?     = null,
	val authors: String?         = null,
	val category_id: Int?        = null,
	val cef_id: Any?             = null,
	val country_id: Int?         = null,
	val cover: String?           = null,
	val cover_url: String?       = null,
	val created: Int?            = null,
	val created_by: Int?         = null,
	val download_videos: Boolean? = null,
	val elecs: Int?              = null,
	val folder: String?          = null,
	val format_id: Int?          = null,
	val isbn: String?            = null,
	val level_id: Int?           = null,
	val modified: Int?           = null,
	val modified_by: Int?        = null,
	val publisher: String?       = null,
	val version: String?         = null,
)
