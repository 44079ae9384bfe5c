/*
 * Gson model of name, contact and address details; countryId and postalCode are written as
 * "country_id" and "postal_code", and the other properties keep their own names as JSON keys.
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class IndividualTeacher(
        val name: String,
        val email: String,
        @Expose
        @SerializedName("country_id")
        val countryId: Int,
        val address: String,
        val city: String,
        @Expose
        @SerializedName("postal_code")
        val postalCode: String,
        val phone : String
)
