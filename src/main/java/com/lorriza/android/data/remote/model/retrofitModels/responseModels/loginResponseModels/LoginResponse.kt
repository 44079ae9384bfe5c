package com.lorriza.android.data.remote.model.retrofitModels.responseModels.loginResponseModels

/**
 * Gson leaves any absent nested object null despite the non-null types.
 */
data class LoginResponse(
    val auth: Auth,
    val device: Device,
    val user: User
)
