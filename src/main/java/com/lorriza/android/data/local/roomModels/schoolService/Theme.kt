/*
 * Pairs an integer id with a logo path string in a mutable data class.
 */
package com.lorriza.android.data.local.roomModels.schoolService

data class Theme(
        var id : Int,
        var logoPath : String,
)
