/*
 * Holds one homework entry: its embedded Lesson, integer id, date and created/modified fields, and
 * a notes string.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.homeWorkResponse

data class HomeWorkItem(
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
