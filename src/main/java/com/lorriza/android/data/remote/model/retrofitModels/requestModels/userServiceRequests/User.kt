/*
 * User account fields for a signup request, written to JSON by Gson under the keys named in the
 * annotations.
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Telephone, address and city are transient, so Gson's default settings leave them out of the
 * JSON; parent_mail has no annotation and is written under that same name.
 */
data class User(
    @SerializedName("username") @Expose
    val username: String,
    @SerializedName("email") @Expose
    val email: String?,
    @SerializedName("password") @Expose
    val password: String,
    @SerializedName("full_name") @Expose
    val fullName: String?,
    @SerializedName("role") @Expose
    val role: String,
    @SerializedName("country_id") @Expose
    val countryId: Int,
    @Transient
    val telephone: String?,
    @Transient
    val address: String?,
    @Transient
    val city: String?,
    @SerializedName("postal_code") @Expose
    val postalCode: String?,
    val parent_mail: String?
)
