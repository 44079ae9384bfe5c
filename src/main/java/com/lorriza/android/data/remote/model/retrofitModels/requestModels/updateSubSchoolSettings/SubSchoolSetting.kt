/*
 * One sub-school setting change; the fields are mutable, default to null and can be set one at a
 * time.
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.updateSubSchoolSettings

import com.google.gson.annotations.SerializedName

data class SubSchoolSetting(
    @SerializedName("setting_id")
    var settingId: Int? = null,

    @SerializedName("sub_school_id")
    var subSchoolId: Int? = null,

    @SerializedName("active")
    var active: Boolean? = null
)
