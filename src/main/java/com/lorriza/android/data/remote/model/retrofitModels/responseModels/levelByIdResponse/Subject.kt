/*
 * Holds the subject nested inside a single-level response. Gson fills it from the "Subject" key of
 * LevelByIdResponse.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.levelByIdResponse

import com.google.gson.annotations.SerializedName

/**
 * Its id and audit fields are Int here, while the same-named class in levelsResponse types them as
 * String.
 */
data class Subject(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("active")
    val active: Boolean,
    @SerializedName("created")
    val created: Int,
    @SerializedName("created_by")
    val createdBy: Int,
    @SerializedName("modified")
    val modified: Int,
    @SerializedName("modified_by")
    val modifiedBy: Int,
    @SerializedName("sub_school_id")
    val subSchoolId: Int
)
