/*
 * Top-level body of the user-creation request: the user, a recaptcha token under
 * g-recaptcha-response, and optional package, join, school and individual_teacher sections.
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests

import com.google.gson.annotations.SerializedName

/**
 * With Gson's default settings, a null section is left out of the JSON.
 */
data class UserCreateData(
    @SerializedName("g-recaptcha-response")
    val recaptchaCode : String,
    @SerializedName("user")
    val newUser: User,
    @SerializedName("package")
    val userPackage: Package?,
    @SerializedName("join")
    val join: Join?,
    @SerializedName("school")
    val school: School?,
    @SerializedName("individual_teacher")
    val individualTeacher: IndividualTeacher?
)
