/*
 * Gson request model that writes userId under the JSON key "id", next to an integer deleted field.
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests

import com.google.gson.annotations.SerializedName

data class DeleteUserAccount(
    @SerializedName("id")
    val userId : Int,
    val deleted : Int
)
