/*
 * Carries a user's new full name, password and reset_password flag for an update request.
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.updateUserByIdRequestBody

import com.google.gson.annotations.SerializedName

data class UpdateUserPassword (@SerializedName("reset_password")
                               val resetPassword: Boolean,
                               @SerializedName("full_name")
                               val fullName: String,
                               val password: String)
