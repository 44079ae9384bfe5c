/*
 * Holds one announcement as parsed by Gson, with each @SerializedName mapping a snake_case JSON
 * key onto a camelCase property.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.announcementsResponse

import com.google.gson.annotations.SerializedName

data class Announcement(
    @SerializedName("id")
    val id: Int,
    @SerializedName("class_id")
    val classId: Int?,
    @SerializedName("level_id")
    val levelId: Int?,
    @SerializedName("title")
    val title: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("created")
    val created: Int,
    @SerializedName("created_by")
    val createdBy: Int,
    @SerializedName("modified")
    val modified: Int,
    @SerializedName("modified_by")
    val modifiedBy: Int,
    @SerializedName("type_id")
    val typeId: Int,
    @SerializedName("school_year_id")
    val schoolYearId: Int,
    @SerializedName("sub_school_id")
    val subSchoolId: Int
)
