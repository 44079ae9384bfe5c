/*
 * Holds one assignment record built by Gson; with no @SerializedName, each property name must
 * match its JSON key exactly, capitals included.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.assignmentsResponse

data class SchoolAssignment(
    val Activity: Activity,
    val activity_id: Int,
    val class_id: Int,
    val created: Int,
    val created_by: Int,
    val deadline: Int,
    val id: Int,
    val lesson_id: Int,
    val modified: Int,
    val modified_by: Int,
    val sub_school_id: Int
)
