/*
 * Gson maps one page of device list JSON onto these fields by their snake_case names.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.devicesResponse

import com.google.gson.annotations.SerializedName

/**
 * The JSON key items fills deviceByQueries, and sort_by nests lists three deep.
 */
data class DevicesResponse(

    val current_page: Int,
    val filter: Filter,
    @SerializedName("items")
    val deviceByQueries : List<DeviceByQuery>,
    val per_page: Int,
    val sort_by: List<List<List<String>>>,
    val total_items: Int,
    val total_pages: Int
)
