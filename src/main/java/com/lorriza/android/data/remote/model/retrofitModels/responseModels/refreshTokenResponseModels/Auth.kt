/*
 * Holds the access token string from a token refresh response.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.refreshTokenResponseModels

data class Auth(
    val access_token: String
)
