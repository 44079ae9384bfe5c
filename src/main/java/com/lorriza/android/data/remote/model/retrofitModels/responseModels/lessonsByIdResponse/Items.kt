/*
 * Describes one lesson entry from a JSON response as Gson reads it. The entry embeds its class
 * record, which in turn embeds school-year data, so one item carries all three levels.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.lessonsByIdResponse

import com.google.gson.annotations.SerializedName

/**
 * As in Class, a default on every parameter gives Gson a no-argument constructor. A missing Class
 * key leaves an empty Class() holding its own empty SchoolYear, not null.
 */
data class Items(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("class_id")
    var classId: Int? = null,
    @SerializedName("teacher_id")
    var teacherId: Int? = null,
    @SerializedName("starts")
    var starts: String? = null,
    @SerializedName("duration")
    var duration: Int? = null,
    @SerializedName("recurring")
    var recurring: Boolean? = null,
    @SerializedName("conflicts")
    var conflicts: Boolean? = null,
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
    @SerializedName("Class")
    var Class: Class? = Class()
)
