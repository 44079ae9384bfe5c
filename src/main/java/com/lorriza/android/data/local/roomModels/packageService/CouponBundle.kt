/*
 * Ties a coupon, held as an Int rather than a Coupon object, to a bookPackageId with duration,
 * modeId and expiration values.
 */
package com.lorriza.android.data.local.roomModels.packageService

data class CouponBundle(
    var id : Int,
    var coupon : Int,
    var bookPackageId : Int,
    var duration : Int,
    var modeId : Int,
    var expiration : Int,
)
