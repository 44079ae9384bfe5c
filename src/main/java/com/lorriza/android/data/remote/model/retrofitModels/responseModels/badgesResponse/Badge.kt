/*
 * Holds one badge's details as read from a response; with no annotations, each property takes its
 * value from the JSON key of the same name, so the snake_case names must stay as written.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.badgesResponse

data class Badge(
    val active: Boolean,
    val category: String,
    val connected: Int,
    val created: Int,
    val created_by: Int,
    val description: String,
    val elecs: Int,
    val id: Int,
    val individual_teacher_class_id: Int,
    val logo_path: String,
    val modified: Int,
    val modified_by: Int,
    val name: String,
    val sub_school_id: Int
)
