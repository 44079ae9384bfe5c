/*
 * Holds one classwork entry as Gson decodes it from a paged response, with its lesson nested
 * inside.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.classworkResponse

data class ClassWorkItem(
    val Lesson: Lesson,
    val created: Int,
    val created_by: Int,
    val date: Int,
    val id: Int,
    val lesson_id: Int,
    val modified: Int,
    val modified_by: Int,
    val notes: String
)
