/*
 * Ties a classId to an activityId with an Int deadline, plus created and modified values and who
 * set each.
 */
package com.lorriza.android.data.local.roomModels.packageService

data class IndividualTeacherAssignment(
    var id : Int,
    var classId : Int,
    var activityId : Int,
    var deadline : Int,
    var created : Int,
    var createdBy : Int,
    var modified : Int,
    var modifiedBy : Int,
)
