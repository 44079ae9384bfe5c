/*
 * Holds an id and a title, both mutable after construction.
 */
package com.lorriza.android.data.local.roomModels.packageService

data class Cef(
    var id: Int,
    var title: String
)
