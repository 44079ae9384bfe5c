/*
 * Plain value record for a mission category: an id, a title and an event string.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.masterMissions

data class MissionCategory(
        val event: String,
        val id: Int,
        val title: String
)
