/*
 * Nests an UpdateUserPassword under the "user" key of a user update request.
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.updateUserByIdRequestBody

import com.google.gson.annotations.SerializedName

data class UpdateUser (@SerializedName("user")
                       val updateUser: UpdateUserPassword)
