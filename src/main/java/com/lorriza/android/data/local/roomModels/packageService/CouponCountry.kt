/*
 * Pairs an isoCode string with a coupon Int under its own Int id.
 */
package com.lorriza.android.data.local.roomModels.packageService

data class CouponCountry(
    var id : Int,
    var isoCode : String,
    var coupon : Int,
)
