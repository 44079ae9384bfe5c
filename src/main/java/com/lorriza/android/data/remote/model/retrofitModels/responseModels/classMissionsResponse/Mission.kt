/*
 * Describes the mission itself, which ClassMissionItem carries as its Mission field.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.classMissionsResponse

/**
 * package_id identifies the mission's package. params holds the mission's string parameters as a
 * list.
 */
data class Mission(
    val active: Boolean,
    val category_id: Int,
    val created: Int,
    val created_by: Int,
    val description: String,
    val id: Int,
    val modified: Int,
    val modified_by: Int,
    val name: String,
    val package_id: Int,
    val params: List<String>
)
