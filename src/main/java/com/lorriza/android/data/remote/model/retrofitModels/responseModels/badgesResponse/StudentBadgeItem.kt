/*
 * Joins a user and a subject to a badge by id, and also carries that badge's full nested record.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.badgesResponse

data class StudentBadgeItem(
    val Badge: Badge,
    val badge_id: Int,
    val created: Int,
    val created_by: Int,
    val id: Int,
    val modified: Int,
    val modified_by: Int,
    val subject_id: Int,
    val user_id: Int
)
