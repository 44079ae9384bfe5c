/*
 * Titled settings entry with an active flag, belonging to one sub-school through subSchoolId.
 */
package com.lorriza.android.data.local.roomModels.schoolService

data class SubSchoolSettings(
    var id: Int,
    var title: String,
    var subSchoolId: Int,
    var active: Boolean
)
