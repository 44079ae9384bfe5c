package com.example.example

import com.google.gson.annotations.SerializedName

/**
 * The settings of one sub school, read from "items".
 */
data class SchoolSettingsByIdResponse(
    @SerializedName("items") var schoolSetting: List<SchoolSetting>? = null
)
