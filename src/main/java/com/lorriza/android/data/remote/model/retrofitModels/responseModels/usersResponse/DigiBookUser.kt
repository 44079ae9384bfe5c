/*
 * Gson model of one user record, holding flags, numeric ids and counters. It also holds the nested
 * Country and UserRolesAggregate objects, read from the capitalized keys "Country" and
 * "User_roles_aggregate". The properties typed Any? (email, full_name, created_by) take any JSON
 * value or null, so callers must check or cast them before use.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.usersResponse

import com.google.gson.annotations.SerializedName

data class DigiBookUser @JvmOverloads constructor(
    @SerializedName("email_verified") val emailVerified: Boolean,
    @SerializedName("id") val id: Int,
    @SerializedName("username") val username: String,
    @SerializedName("email") val email: Any?,
    @SerializedName("full_name") val fullName: Any?,
    @SerializedName("created") val created: Int,
    @SerializedName("created_by") val createdBy: Any?,
    @SerializedName("modified") val modified: Int,
    @SerializedName("modified_by") val modifiedBy: Int,
    @SerializedName("active") val active: Boolean,
    @SerializedName("deleted") val deleted: Boolean,
    @SerializedName("reset_password") val resetPassword: Boolean,
    @SerializedName("last_password_reset") val lastPasswordReset: Int,
    @SerializedName("country_id") val countryId: Int,
    @SerializedName("Country") val country: Country,
    @SerializedName("User_roles_aggregate") val userRolesAggregate: UserRolesAggregate
)
