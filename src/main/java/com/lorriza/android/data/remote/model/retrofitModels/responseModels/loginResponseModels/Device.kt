/*
 * Wraps the symmetric key string that LoginResponse carries under device.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.loginResponseModels

data class Device(
    val symmetric_key: String
)
