/*
 * Account that owns a device; DeviceByQuery holds it as a transient field that Gson skips.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.devicesResponse

data class User(
    val active: Int,
    val country_id: Int,
    val created: Int,
    val email: String,
    val full_name: String,
    val id: Int,
    val mfa_secret_key: String,
    val role_id: Int,
    val username: String
)
