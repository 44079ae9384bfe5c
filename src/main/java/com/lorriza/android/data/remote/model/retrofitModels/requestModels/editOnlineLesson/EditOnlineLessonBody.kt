/*
 * Bundles an Int class_id, a name, a video stream URL string and a description into one request
 * body.
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.editOnlineLesson

data class EditOnlineLessonBody(
    val class_id: Int,
    val name: String,
    val video_stream_url: String,
    val description: String
)
