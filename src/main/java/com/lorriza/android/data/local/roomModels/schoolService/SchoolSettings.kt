/*
 * Holds one titled settings entry with an active flag, tied to a school by integer id.
 */
package com.lorriza.android.data.local.roomModels.schoolService

data class SchoolSettings(
        var id: Int,
        var title: String,
        var schoolId: Int,
        var active: Boolean
)
