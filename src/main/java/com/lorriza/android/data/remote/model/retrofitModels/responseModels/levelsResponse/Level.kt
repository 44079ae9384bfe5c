/*
 * Describes one entry of the levels list, with its subject nested under the capitalized "Subject"
 * key.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.levelsResponse

import com.google.gson.annotations.SerializedName

/**
 * Every field except id is typed String, so callers convert values such as active or subjectId
 * themselves.
 */
data class Level(
    val id: Int,
    val title: String,
    val active: String,
    val created: String,
    @SerializedName("created_by")
    val createdBy: String,
    val modified: String,
    @SerializedName("modified_by")
    val modifiedBy: String,
    @SerializedName("subject_id")
    val subjectId: String,
    @SerializedName("Subject")
    val subject: Subject
)
