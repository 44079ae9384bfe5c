/*
 * Links one sub-school to one setting, holding both ids next to the nested Setting and SubSchool
 * objects.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.subSchoolSettingsResponse

data class SubSchoolSettingsDetail(
    val Setting: Setting,
    val SubSchool: SubSchool,
    val active: Boolean,
    val description: String,
    val id: Int,
    val name: String,
    val setting_id: Int,
    val sub_school_id: Int
)
