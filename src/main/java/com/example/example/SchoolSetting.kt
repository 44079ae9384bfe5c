package com.example.example

import com.google.gson.annotations.SerializedName
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.subSchoolSettingsResponse.Setting
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.subSchoolSettingsResponse.SubSchool

/**
 * One setting of a sub school: id is the settings record (the id to PUT to), settingId the
 * setting it switches. SubSchool and Setting are nested objects in the JSON.
 */
data class SchoolSetting(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("setting_id") var settingId: Int? = null,
    @SerializedName("sub_school_id") var subSchoolId: Int? = null,
    @SerializedName("active") var active: Boolean? = null,
    @SerializedName("SubSchool") var subSchool: SubSchool? = null,
    @SerializedName("Setting") var setting: Setting? = null
)
