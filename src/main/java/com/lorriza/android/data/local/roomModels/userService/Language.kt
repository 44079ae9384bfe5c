/*
 * Mutable language record with names, code, flag, linked country id and active flag.
 */
package com.lorriza.android.data.local.roomModels.userService

data class Language(
    var id: Int,
    var name: String,
    var nativeName: String,
    var code: String,
    var flag: String,
    var countryId: Int,
    var active: Boolean
)
