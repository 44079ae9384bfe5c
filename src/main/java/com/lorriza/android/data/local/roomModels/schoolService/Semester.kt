/*
 * Semester record whose starts and ends are Strings, linked to its year by SchoolYearId.
 */
package com.lorriza.android.data.local.roomModels.schoolService

data class Semester(
    var id: Int,
    var title: String,
    var starts: String,
    var ends: String,
    var SchoolYearId: Int
)
