/*
 * Mutable record for a school year: a title, Int starts and ends values, an active flag, the
 * owning subSchoolId, and Int created/modified audit fields.
 */
package com.lorriza.android.data.local.roomModels.schoolService

data class SchoolYear(
    var id: Int,
    var title: String,
    var starts: Int,
    var ends: Int,
    var active: Boolean,
    var subSchoolId: Int,
    var created: Int,
    var createdBy: Int,
    var modified: Int,
    var modified_by: Int
)
