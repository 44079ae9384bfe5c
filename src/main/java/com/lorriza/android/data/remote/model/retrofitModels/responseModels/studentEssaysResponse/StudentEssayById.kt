/*
 * Holds one student essay fetched by id; grade is a non-null Int here, whereas StudentEssayItem
 * holds it as a nullable String.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.studentEssaysResponse

data class StudentEssayById(
    val comments: String,
    val created: Int,
    val created_by: Int,
    val essay_id: Int,
    val essay_text: String,
    val grade: Int,
    val id: Int,
    val modified: Int,
    val modified_by: Int,
    val path: String,
    val user_id: Int
)
