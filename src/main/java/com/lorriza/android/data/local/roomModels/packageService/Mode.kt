/*
 * Pairs a numeric id with a title; both can change.
 */
package com.lorriza.android.data.local.roomModels.packageService

data class Mode(
    var id: Int,
    var title: String
)
