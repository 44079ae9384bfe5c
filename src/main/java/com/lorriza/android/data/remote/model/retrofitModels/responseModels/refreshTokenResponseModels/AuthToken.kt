/*
 * Pairs the refreshed Auth access token with the User returned alongside it.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.refreshTokenResponseModels

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.userByIdResponseModels.User

data class AuthToken(
    val auth: Auth,
    val user: User
)
