/*
 * Links a user id to one permission string, with an active flag.
 */
package com.lorriza.android.data.local.roomModels.userService

data class Permission(
        var id: Int,
        var userId: Int,
        var permission: String,
        var active: Boolean
)
