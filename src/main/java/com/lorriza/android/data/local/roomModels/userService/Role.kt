/*
 * Mutable data class pairing a role id with its title.
 */
package com.lorriza.android.data.local.roomModels.userService

data class Role(
        var id: Int,
        var title: String
)
