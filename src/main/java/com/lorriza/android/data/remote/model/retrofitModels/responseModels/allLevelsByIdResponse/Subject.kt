/*
 * Gson model of the subject nested in each level item, with the same columns as Items but
 * sub_school_id instead of subject_id.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.allLevelsByIdResponse

import com.google.gson.annotations.SerializedName

data class Subject(
    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("active")
    var active: Boolean? = null,

    @SerializedName("created")
    var created: Int? = null,

    @SerializedName("created_by")
    var createdBy: Int? = null,

    @SerializedName("modified")
    var modified: Int? = null,

    @SerializedName("modified_by")
    var modifiedBy: Int? = null,

    @SerializedName("sub_school_id")
    var subSchoolId: Int? = null
)
