/*
 * Wraps a Validate so the JSON body reads {"validate": {...}}; Gson reads the private field
 * through reflection.
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ValidationData(
    @SerializedName("validate") @Expose
    private val validate: Validate
)
