package com.lorriza.android.data.remote.model.retrofitModels.responseModels.refreshTokenResponseModels

/**
 * Pairs the auth token with the user in one response.
 */
data class AuthToken(
    val auth: Auth,
    val user: User
)
