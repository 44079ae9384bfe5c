/*
 * Mutable data class describing a country by id, name, ISO code and region.
 */
package com.lorriza.android.data.local.roomModels.userService

data class Country(
    var id: Int,
    var name: String,
    var isoCode: String,
    var region: String
)
