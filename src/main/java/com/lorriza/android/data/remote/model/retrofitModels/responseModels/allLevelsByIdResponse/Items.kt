/*
 * Gson model of one level in a levels response, carrying its own columns plus the nested Subject
 * it belongs to.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.allLevelsByIdResponse

import com.google.gson.annotations.SerializedName

data class Items(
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

    @SerializedName("subject_id")
    var subjectId: Int? = null,

    @SerializedName("Subject")
    var Subject: Subject? = Subject()
)
