/*
 * Wraps one User in a single non-null user property.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.userByIdResponseModels

data class UserByIdResponse(
    val user: User
)
