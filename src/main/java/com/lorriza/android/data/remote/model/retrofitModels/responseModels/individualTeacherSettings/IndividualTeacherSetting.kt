/*
 * Links one teacher to one setting, nesting both objects alongside the active flag and their ids.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherSettings

data class IndividualTeacherSetting(
    val IndividualTeacherDetail: IndividualTeacherDetail,
    val Setting: Setting,
    val active: Boolean,
    val id: Int,
    val setting_id: Int,
    val teacher_id: Int
)
