/*
 * Describes one mission entry for a student, linking a Mission with its per-student status, stars,
 * elecs and progress.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.studentMissionsResponse

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageById.PackageById

data class StudentMissionItem(
    val Mission: Mission,
    val created: Int,
    val created_by: Any,
    val elecs: Int,
    val id: Int,
    val mission_id: Int,
    val modified: Int,
    val modified_by: Any,
    var progress: Double?,
    val stars: Int,
    val status: Int,
    val sub_school_id: Int,
    val user_id: Int,
    var packageById: PackageById,
    var classTitle: String)
