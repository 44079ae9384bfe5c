package com.lorriza.android.data.remote.model.retrofitModels.responseModels.notificationsResponse

/**
 * Model class for user Notification
 * */
data class UserNotification(
    val created: Long,
    /**
     * @property created_by Returns the User ID who created the notification
     * */
    val created_by: Int,
    /**
     * @property id Unique identifier for the notification
     * */
    val id: Int,
    val message: String,
    val priority: String,
    val seen: Boolean,
    val sticky: Boolean,
    /**
     * The User ID of the user to whom notification is to be sent
     *
     * @property user_id
     * */
    val user_id: Int

)
