/*
 * Holds one activity record read from JSON with Gson, where the "title" key fills activity_title.
 * The nested Module and SkillType may be null, while module_id and skill_type_id always carry the
 * links by id. The secondary constructor builds the flat form with both nested objects set to
 * null. Such a record is not equal to one holding nested objects, since data-class equality
 * compares every primary-constructor property.
 */
package com.lorriza.android.data.local.roomModels.packageService.attempts

import com.google.gson.annotations.SerializedName

/**
 * Property names serve directly as JSON keys, capitalized Module and SkillType included;
 * activity_title is the only renamed one.
 */
data class Activity(
    val id: Int,
    val Module: Module?,
    val SkillType: SkillType?,
    val category: String?,
    val created: Int,
    val created_by: Int,
    val elecs_attempts: Int,
    val idref: String,
    val keywords: String?,
    val modified: Int,
    val modified_by: Int,
    val module_id: Int,
    val skill_type_id: Int,
    @SerializedName("title")
    val activity_title: String,
    val weight: Int?
){
    // Builds an activity without its module and skill type
constructor(id: Int, category: String?, created: Int, created_by: Int, elecs_attempts: Int, idref: String, keywords: String?, modified: Int, modified_by: Int, module_id: Int, skill_type_id: Int, activity_title: String, weight: Int?) : this(
    id = id,
    Module = null,
    SkillType = null,
    category = category,
    created = created,
    created_by = created_by,
    elecs_attempts = elecs_attempts,
    idref = idref,
    keywords = keywords,
    modified = modified,
    modified_by = modified_by,
    module_id = module_id,
    skill_type_id = skill_type_id,
    activity_title = activity_title,
    weight = weight
)
}
