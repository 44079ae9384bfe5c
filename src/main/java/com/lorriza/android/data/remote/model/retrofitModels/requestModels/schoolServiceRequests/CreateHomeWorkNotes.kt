/*
 * Gson body for homework notes; its fields and JSON names match CreateClassWorkNotes exactly, and
 * only the type differs.
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.schoolServiceRequests

import com.google.gson.annotations.SerializedName

data class CreateHomeWorkNotes(
    val date: Long,
    @SerializedName("lesson_id") val lessonId: Int?,
    @SerializedName("class_id") val classId: Int?,
    val notes: String
)
