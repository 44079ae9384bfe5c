package com.lorriza.android.data.remote.model.retrofitModels.responseModels.notificationsResponse

import com.google.gson.annotations.SerializedName

/**
 * user notifications response
 *
 * @property userNotifications User notification items
 * */
data class NotificationsResponse(
    val current_page: Int,
    @SerializedName("items")
    val userNotifications: List<UserNotification>,
    val per_page: Int,
    val total_items: Int,
    val total_pages: Int
)
