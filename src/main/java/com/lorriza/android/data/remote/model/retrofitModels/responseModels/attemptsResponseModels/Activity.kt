/*
 * Models an activity record with nested Module and SkillType objects, which resolve from this same
 * package because there is no import.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.attemptsResponseModels

data class Activity(
    val Module: Module,
    val SkillType: SkillType,
    val category: Any,
    val created: Int,
    val created_by: Int,
    val elecs_attempts: Int,
    val id: Int,
    val idref: String,
    val keywords: Any,
    val modified: Int,
    val modified_by: Int,
    val module_id: Int,
    val skill_type_id: Int,
    val title: String,
    val weight: Any
)
