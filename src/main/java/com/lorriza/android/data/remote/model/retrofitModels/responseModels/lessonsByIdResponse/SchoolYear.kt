/*
 * Describes a school year as Gson reads it from JSON, with each property bound by SerializedName
 * to a snake_case key and left null when that key is absent.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.lessonsByIdResponse

import com.google.gson.annotations.SerializedName

/**
 * As a data class it compares and copies by all ten properties; nothing is converted after
 * parsing, so starts, ends, created and modified stay raw integers.
 */
data class SchoolYear (
        @SerializedName("id") var id            :Int?     = null,
        @SerializedName("title") var title         :String?  = null,
        @SerializedName("starts") var starts        :Int?     = null,
        @SerializedName("ends") var ends          :Int?  = null,
        @SerializedName("active") var active        :Boolean?  = null,
        @SerializedName("sub_school_id") var subSchoolId  :Int?     = null,
        @SerializedName("created") var created       :Int?     = null,
        @SerializedName("created_by") var createdBy     :Int?     = null,
        @SerializedName("modified") var modified      :Int?     = null,
        @SerializedName("modified_by") var modifiedBy    :Int?     = null
)
