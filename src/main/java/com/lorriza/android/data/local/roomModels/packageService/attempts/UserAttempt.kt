/*
 * Holds a user id with a nullable full name and username, so readers must handle null for both.
 */
package com.lorriza.android.data.local.roomModels.packageService.attempts

data class UserAttempt(
    val id : Int,
    val full_name: String?,
    val username:String?
)
