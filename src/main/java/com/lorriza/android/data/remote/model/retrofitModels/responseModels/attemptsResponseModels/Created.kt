/*
 * Wraps one String, gte; Filter holds an instance as created.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.attemptsResponseModels

data class Created(
    val gte: String
)
