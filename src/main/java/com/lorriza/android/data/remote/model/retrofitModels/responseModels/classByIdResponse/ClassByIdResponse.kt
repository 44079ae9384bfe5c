package com.lorriza.android.data.remote.model.retrofitModels.responseModels.classByIdResponse

//this data class is related to webservice api (classes)
data class ClassByIdResponse(
    val Level: Level,
    val SchoolYear: SchoolYear,
    val active: Boolean,
    val created: Int,
    val created_by: Int,
    val id: Int,
    val level_id: Int,
    val modified: Int,
    val modified_by: Int,
    val school_year_id: Int,
    val title: String?,
    val description: String?
)
