/*
 * Sends a User under the "user" key; Gson reads the private field by reflection.
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.updateUserByIdRequestBody

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UpdateUserByIdBody(
    @SerializedName("user")
    @Expose
    private val user: User
)
