/*
 * Describes the skill type nested inside ActivitiesByIdResponse, including an active flag; every
 * field is non-nullable.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.activitiesByIdResponse

data class SkillType(
    val active: Boolean,
    val created: Int,
    val created_by: Int,
    val id: Int,
    val modified: Int,
    val modified_by: Int,
    val title: String
)
