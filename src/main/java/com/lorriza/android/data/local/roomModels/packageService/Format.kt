/*
 * Holds an Int id and a title, and data class equality compares both.
 */
package com.lorriza.android.data.local.roomModels.packageService

data class Format(
    var id : Int,
    var title : String,
)
