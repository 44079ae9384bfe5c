/*
 * Immutable skill-type record; modified and modified_by are typed Any, unlike the Int created
 * fields, so readers must check their type.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.attemptsResponseModels

data class SkillType(
    val active: Boolean,
    val created: Int,
    val created_by: Int,
    val id: Int,
    val modified: Any,
    val modified_by: Any,
    val title: String
)
