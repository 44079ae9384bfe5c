/*
 * Holds one page of mission items from the server, with paging counts and a filter object.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.masterMissions

import com.google.gson.annotations.SerializedName

/**
 * Gson maps fields by property name, except the JSON key items, which fills masterMissionItems.
 */
data class MasterMissions(
    val current_page: Int,
    val filter: Filter,
    @SerializedName("items")
    val masterMissionItems: List<MasterMissionItem>,
    val per_page: Int,
    val sort_by: List<Any>,
    val total_items: Int,
    val total_pages: Int
)
