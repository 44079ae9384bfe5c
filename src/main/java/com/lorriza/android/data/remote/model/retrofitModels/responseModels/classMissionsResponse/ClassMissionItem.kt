/*
 * Holds one mission assigned to a class, as read from a paged class-missions response, with the
 * mission's own details nested in the Mission field. The four var fields at the end can be
 * reassigned after parsing to attach package, class and student details.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.classMissionsResponse

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageById.PackageById
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.studentMissionsResponse.StudentMissionItem

/**
 * Of the attached fields only studentMissionItem is nullable, so code reading it must handle a
 * missing student record.
 */
data class ClassMissionItem(
    val Mission: Mission,
    val class_id: Int,
    val created: Int,
    val created_by: Int,
    val id: Int,
    val mission_id: Int,
    val modified: Int,
    val modified_by: Int,
    val sub_school_id: Int,
    val type_id: Int,
    var packageTitle: String,
    var packageById: PackageById,
    var classTitle: String,
    var studentMissionItem: StudentMissionItem?
)
