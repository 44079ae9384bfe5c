/*
 * Gson model of one user's membership in a class; the JSON key "Class" fills classUser.
 */
package com.lorriza.android.data.local.roomModels.packageService.attempts.classUsersFilteredByUserId

import com.google.gson.annotations.SerializedName

data class ClassItem(
    val id: Int,
    @SerializedName("Class")
    val classUser: ClassUser,
    val class_id: Int,
    val user_id: Int
)
