/*
 * Describes the lesson nested inside a homework item, including the Class type imported from
 * lessonsResponse.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.homeWorkResponse

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.lessonsResponse.Class

/**
 * The Class property's JVM getter is renamed getClass_2, since the default getClass() would clash
 * with Java's Object.getClass().
 */
data class Lesson(
    val active: Boolean,
    val class_id: Int,
    val conflicts: Boolean,
    val created: Int,
    val created_by: Int,
    val description: String,
    val duration: Int,
    val id: Int,
    val modified: Any,
    val modified_by: Int,
    val recurring: Boolean,
    val starts: Int,
    val teacher_id: Int,
    val title: String,
    @get:JvmName("getClass_2")
    val Class: Class
)
