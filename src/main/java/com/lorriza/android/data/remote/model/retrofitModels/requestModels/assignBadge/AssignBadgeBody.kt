/*
 * Request body assigning a badge to a user; subject_id may be null.
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.assignBadge

data class AssignBadgeBody(
    val badge_id: Int,
    val subject_id: Int?,
    val user_id: Int,
    val sub_school_id: Int
)
