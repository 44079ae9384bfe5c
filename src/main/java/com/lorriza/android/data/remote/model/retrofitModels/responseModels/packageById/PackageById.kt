/*
 * Describes one package record that combines four nested id-title objects with flat fields. For
 * category, cef, format and level, a plain numeric id field sits beside the matching nested
 * object.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageById

/**
 * All twenty-five properties are declared non-null and have no defaults, so a direct constructor
 * call must supply every value.
 */
data class PackageById(
    val Category: Category,
    val Cef: Cef,
    val Format: Format,
    val PackageLevel: PackageLevel,
    val active: Boolean,
    val activity_elecs: Int,
    val authors: String,
    val category_id: Int,
    val cef_id: Int,
    val country_id: Int,
    val cover: String,
    val cover_url: String,
    val created: Int,
    val created_by: Int,
    val elecs: Int,
    val folder: String,
    val format_id: Int,
    val id: Int,
    val isbn: String,
    val level_id: Int,
    val modified: Int,
    val modified_by: Int,
    val publisher: String,
    val title: String,
    val version: String
)
