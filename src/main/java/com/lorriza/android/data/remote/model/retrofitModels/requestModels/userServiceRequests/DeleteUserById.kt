/*
 * Wraps DeleteUserAccount so Gson serializes its id and deleted fields inside a "user" JSON
 * object.
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests

import com.google.gson.annotations.SerializedName

data class DeleteUserById(
    @SerializedName("user")
    val user : DeleteUserAccount
)
