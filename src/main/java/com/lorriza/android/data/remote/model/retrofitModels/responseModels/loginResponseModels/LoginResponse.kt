/*
 * Bundles the auth tokens, device key and User record from one login reply.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.loginResponseModels

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.userByIdResponseModels.User

data class LoginResponse(
    val auth: Auth,
    val device: Device,
    val user: User
)
