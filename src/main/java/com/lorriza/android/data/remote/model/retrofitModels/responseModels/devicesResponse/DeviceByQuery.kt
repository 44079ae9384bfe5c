/*
 * One device from a paged device list response.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.devicesResponse

/**
 * Gson skips transient fields, so user is not read from JSON; only user_id is.
 */
data class DeviceByQuery(
    val id: Int,
    val model: String,
    val name: String,
    val operating_system: String,
    val symmetric_key: String,
    @Transient val user: User,
    val user_id: Int,
    val uuid: String
)
