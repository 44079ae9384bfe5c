package com.lorriza.android.data.remote.model.retrofitModels.responseModels.activitiesResponse

// Only id and module_id take part in Gson (de)serialization; the other fields are transient.
data class NestedItemsFromActivities(
    @Transient val Module: Module,
    @Transient val SkillType: SkillType,
    @Transient val category: String ,
    @Transient val created: Int,
    @Transient val created_by: Int,
    @Transient val elecs_attempts: Int,
    val id: Int,
    @Transient val idref: String,
    @Transient val keywords: String,
    @Transient val modified: Int,
    @Transient val modified_by: Int,
    val module_id: Int,
    @Transient val skill_type_id: Int,
    @Transient val title: String,
    @Transient val weight: Int
    )
