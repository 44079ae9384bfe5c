/*
 * Gson body for a new assignment: lesson and class ids are nullable strings and activity ids a
 * list of strings, while sub-school and type ids are required ints.
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.schoolServiceRequests

import com.google.gson.annotations.SerializedName

data class CreateSchoolAssignmentRequestBody(
    @SerializedName("lesson_id")  val lessonId : String?,
    @SerializedName("class_id") val classId : String?,
    val deadline : Long,
    @SerializedName("activity_ids") val activityIds : List<String>,
    @SerializedName("sub_school_id") val subSchoolId : Int,
    @SerializedName("type_id")  val typeId : Int,
    )
