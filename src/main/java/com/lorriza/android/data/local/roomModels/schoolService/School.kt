/*
 * Holds one school's email and phone, integer ids for its country, timezone and theme, and created
 * and modified fields.
 */
package com.lorriza.android.data.local.roomModels.schoolService

data class School(
        var id: Int,
        var name: String,
        var countryId: Int,
        var email: String,
        var phone: String,
        var timezoneId: Int,
        var themeId: Int,
        var created: Int,
        var createdBy: Int,
        var modified: Int,
        var modifiedBy: Int,
        var active: Boolean
)
