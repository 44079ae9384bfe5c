/*
 * Carries one coupon record as plain mutable fields, with no checks on any value.
 */
package com.lorriza.android.data.local.roomModels.packageService

/**
 * Data class equality and hashing cover all eleven fields, and active is kept as a Byte rather
 * than a Boolean.
 */
data class Coupon(
    var id : Int,
    var code : String,
    var created : Int,
    var createdBy : Int,
    var modified : Int,
    var modifiedBy : Int,
    var schoolId : Int,
    var start : Int,
    var ends : Int,
    var maxActivations : Int,
    var active : Byte,
)
