/*
 * Request body linking a mission to a class within a sub school.
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.createClassMission

data class CreateClassMissionBody(
    val class_id: Int,
    val mission_id: Int,
    val sub_school_id: Int,
    val typeId: Int
)
