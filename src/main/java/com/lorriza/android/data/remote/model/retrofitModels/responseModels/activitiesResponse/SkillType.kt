/*
 * Skill type for an activity item; the item's field is transient, so Gson skips it when reading.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.activitiesResponse

data class SkillType(
    val active: Boolean,
    val created: Int,
    val created_by: Int,
    val id: Int,
    val modified: Int,
    val modified_by: Int,
    val title: String
)
