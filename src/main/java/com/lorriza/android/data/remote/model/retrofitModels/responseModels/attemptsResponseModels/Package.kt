/*
 * Immutable holder for one package record; as a data class it gets value-based equals, hashCode,
 * toString and copy over all twenty-two properties.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.attemptsResponseModels

/**
 * All properties are declared non-null, and cef_id is typed Any, so code reading it must check or
 * cast its runtime type.
 */
data class Package(
    val active: Boolean,
    val activity_elecs: Int,
    val authors: String,
    val category_id: Int,
    val cef_id: Any,
    val country_id: Int,
    val cover: String,
    val cover_url: String,
    val created: Int,
    val created_by: Int,
    val download_videos: Boolean,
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
