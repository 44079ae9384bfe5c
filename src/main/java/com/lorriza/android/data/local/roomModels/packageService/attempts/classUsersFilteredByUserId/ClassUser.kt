/*
 * Gson model of a class's details; the JSON key "title" fills classTitle, and every field after it
 * may be null.
 */
package com.lorriza.android.data.local.roomModels.packageService.attempts.classUsersFilteredByUserId

import com.google.gson.annotations.SerializedName

data class ClassUser(
    val id: Int,
    @SerializedName("title")
    val classTitle: String,
    val active: Boolean?,
    val created: Int?,
    val created_by: Int?,
    val description: String?,
    val level_id: Int?,
    val modified: Int?,
    val modified_by: Int?,
    val school_year_id: Int?
) {
    /**
     * Builds a class from only id and title, setting the eight remaining fields to null.
     */
    constructor(id: Int, classTitle: String) : this(id, classTitle, null, null, null, null, null, null, null, null)
}
