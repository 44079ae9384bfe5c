package com.example.example

import com.google.gson.annotations.SerializedName
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.updateSubSchoolSettings.SubSchoolSetting

/**
 * Request body for updating a sub-school setting: the setting nested under "sub_school_setting".
 */
data class SubSchoolSettingMain(
    @SerializedName("sub_school_setting") var subSchoolSetting: SubSchoolSetting? = null
)
