/*
 * Mutable record for a sub-school: a parent schoolId, a countryId and a timezoneId, address and
 * contact strings, a schoolCode, Int audit fields and an active flag; as a data class, its
 * equality compares every one of these fields.
 */
package com.lorriza.android.data.local.roomModels.schoolService

data class SubSchool(
    var id: Int,
    var name: String,
    var countryId: Int,
    var schoolId: Int,
    var addressLine1: String,
    var addressLine2: String,
    var postalCode: String,
    var email: String,
    var phone: String,
    var timezoneId: Int,
    var websiteUrl: Int,
    var created: Int,
    var createdBy: Int,
    var modified: Int,
    var modifiedBy: Int,
    var schoolCode: String,
    var active: Boolean
)
