/*
 * Holds one redeem code with its user, mode, package, country and school ids, all mutable.
 */
package com.lorriza.android.data.local.roomModels.packageService

data class RedeemCode(
    var id: Int,
    var code: String,
    var userId: Int,
    var modeId: Int,
    var bookPackageId: Int,
    var duration: Int,
    var countryId: Int,
    var schoolId: Int,
    var created: Int,
    var createdBy: Int,
    var modified: Int,
    var active: Byte
)
