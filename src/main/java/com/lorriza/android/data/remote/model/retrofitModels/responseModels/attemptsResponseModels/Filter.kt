/*
 * Carries the filter of AttemptsResponse, holding only the Created object.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.attemptsResponseModels

data class Filter(
    val created: Created
)
