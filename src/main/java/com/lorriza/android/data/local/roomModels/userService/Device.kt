/*
 * Mutable device record; only its id is nullable, so it may be absent.
 */
package com.lorriza.android.data.local.roomModels.userService

data class Device(
        var id: Int?,
        var name: String,
        var uuid: String,
        var operatingSystem: String,
        var model: String,
        var symmetricKey : String
)
