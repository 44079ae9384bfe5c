/*
 * Gson model of a module, reading JSON key "title" into module_title and an optional nested
 * "Package" object into progressPackage.
 */
package com.lorriza.android.data.local.roomModels.packageService.attempts

import com.google.gson.annotations.SerializedName

data class Module(
	val id: Int,
	@SerializedName("Package")
	val progressPackage: ProgressPackage? = null,
	val created: Int,
	val created_by: Int,
	val modified: Int?,
	val modified_by: Int,
	val package_id: Int,
	@SerializedName("title")
	val module_title: String,
)
