/*
 * Holds the subject nested in each Level of the list response.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.levelsResponse

import com.google.gson.annotations.SerializedName

/**
 * Every field here is String, including id, unlike the Int id in Level and in levelByIdResponse's
 * Subject.
 */
data class Subject(
    val id: String,
    val title: String,
    val active: String,
    val created: String,
    @SerializedName("created_by")
    val createdBy: String,
    val modified: String,
    @SerializedName("modified_by")
    val modifiedBy: String,
    @SerializedName("sub_school_id")
    val subSchoolId: String
)
