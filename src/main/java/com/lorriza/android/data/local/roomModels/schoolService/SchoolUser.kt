/*
 * Holds three integer ids that pair a userId with a subSchoolId.
 */
package com.lorriza.android.data.local.roomModels.schoolService

data class SchoolUser(
    var id: Int,
    var subSchoolId: Int,
    var userId: Int
)
