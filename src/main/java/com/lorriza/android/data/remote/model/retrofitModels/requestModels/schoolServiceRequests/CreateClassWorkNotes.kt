/*
 * Gson body pairing class-work note text with a date and with lesson and class ids sent under
 * snake_case names.
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.schoolServiceRequests

import com.google.gson.annotations.SerializedName

data class CreateClassWorkNotes(
    val date: Long,
    @SerializedName("lesson_id") val lessonId: Int?,
    @SerializedName("class_id") val classId: Int?,
    val notes: String
)
