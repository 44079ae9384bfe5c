/*
 * Describes one mission with its category, package and string params.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.masterMissions

/**
 * The created, created_by, modified and modified_by fields are typed Any, so they need a runtime
 * type check.
 */
data class MasterMissionItem(
    val MissionCategory: MissionCategory,
    val active: Boolean,
    val category_id: Int,
    val created: Any,
    val created_by: Any,
    val description: String,
    val id: Int,
    val modified: Any,
    val modified_by: Any,
    val name: String,
    val package_id: Int,
    val params: List<String>
)
