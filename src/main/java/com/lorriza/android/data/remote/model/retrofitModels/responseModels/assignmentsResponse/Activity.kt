/*
 * Gson-parsed activity with its Module and SkillType nested inside; with no @SerializedName, names
 * such as created_by must match the JSON keys exactly.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.assignmentsResponse

data class Activity(
    val Module: Module,
    val SkillType: SkillType,
    val category: String,
    val created: Int,
    val created_by: Int,
    val elecs_attempts: Int,
    val id: Int,
    val idref: String,
    val keywords: String,
    val modified: Int,
    val modified_by: Int,
    val module_id: Int,
    val skill_type_id: Int,
    val title: String,
    val weight: Int
)
