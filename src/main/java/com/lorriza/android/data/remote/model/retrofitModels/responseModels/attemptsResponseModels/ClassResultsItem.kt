/*
 * Pairs one User with a bestAttempt Attempt; bestAttempt is nullable, unlike user.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.attemptsResponseModels

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.userByIdResponseModels.User

data class ClassResultsItem(
    val user: User,
    val bestAttempt: Attempt?
)
