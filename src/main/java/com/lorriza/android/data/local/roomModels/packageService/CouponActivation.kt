/*
 * Holds one activation, pairing a couponsId with a userId and an Int created value.
 */
package com.lorriza.android.data.local.roomModels.packageService

data class CouponActivation(
    var id : Int,
    var couponsId : Int,
    var userId : Int,
    var created : Int,
)
