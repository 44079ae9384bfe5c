/*
 * Room table row holding a user's profile data, keyed by userId.
 */
package com.lorriza.android.data.local.roomModels.userService

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.userByIdResponseModels.Country
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.userByIdResponseModels.Role

/**
 * Embedded flattens the fields of Role and Country into this table's own columns, so their column
 * names must not clash with each other or with User's fields.
 */
@Entity
data class User(
    @PrimaryKey var userId: Int,
    var userName: String?,
    var email: String?,
    var fullName: String?,
    @Embedded var role: Role,
    @Embedded var country: Country,
    var resetPassword: Boolean
)
