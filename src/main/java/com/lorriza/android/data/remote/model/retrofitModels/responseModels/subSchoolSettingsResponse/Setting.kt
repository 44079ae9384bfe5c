/*
 * Describes the setting nested in each settings item, read from JSON by property name.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.subSchoolSettingsResponse

data class Setting(
    val default: Boolean,
    val description: String,
    val id: Int,
    val name: String,
    val permission: Int
)
