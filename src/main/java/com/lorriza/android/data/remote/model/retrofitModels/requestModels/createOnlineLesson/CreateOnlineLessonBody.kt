/*
 * Request body for creating an online lesson; every field is required and non-null.
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.createOnlineLesson

data class CreateOnlineLessonBody(
    val class_id: Int,
    val name: String,
    val sub_school_id: Int,
    val type_id: Int,
    val video_stream_url: String,
    val description: String
)
