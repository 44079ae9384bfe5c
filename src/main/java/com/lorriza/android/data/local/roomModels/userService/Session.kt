/*
 * Room table row pairing a refresh token and its expiration with a user id and device id.
 */
package com.lorriza.android.data.local.roomModels.userService

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Session(
    @PrimaryKey var id: Int,
    var refreshToken: String,
    var expiration: Long,
    var userId: Int,
    var deviceId: Int
)
