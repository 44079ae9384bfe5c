/*
 * School details for a signup request; Gson writes countryId and postalCode as country_id and
 * postal_code, and the other fields under their Kotlin names.
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class School(
    val name: String,
    val email: String,
    @SerializedName("country_id")
    @Expose
    val countryId: Int,
    val address: String,
    val city: String,
    @SerializedName("postal_code")
    @Expose
    val postalCode: String,
    val phone: String
)
