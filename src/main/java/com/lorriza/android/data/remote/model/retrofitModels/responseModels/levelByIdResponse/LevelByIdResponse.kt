/*
 * Gson fills LevelByIdResponse from one level's JSON object. The nested Subject is read from the
 * capitalized "Subject" key.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.levelByIdResponse

import com.google.gson.annotations.SerializedName

/**
 * Ids, timestamps and flags are typed Int and Boolean here, unlike the String fields of the
 * levelsResponse models.
 */
data class LevelByIdResponse(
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
    @SerializedName("subject_id")
    val subjectId: Int,
    @SerializedName("Subject")
    val subject: Subject
)
