/*
 * Maps an essay record from JSON, binding snake_case keys to camelCase properties through
 * SerializedName annotations.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.masterManagerTeacherEssayResponse

import com.google.gson.annotations.SerializedName

/**
 * Only the four audit fields, modified, created, createdBy and modifiedBy, are nullable; every
 * other field is declared non-null.
 */
data class EssayPostResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("class_id")
    val classId: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("deadline")
    val deadline: Int,
    @SerializedName("type_id")
    val typeId: Int,
    @SerializedName("sub_school_id")
    val subSchoolId: Int,
    @SerializedName("modified")
    val modified: Int?,
    @SerializedName("created")
    val created: Int?,
    @SerializedName("created_by")
    val createdBy: Int?,
    @SerializedName("modified_by")
    val modifiedBy: Int?
)
