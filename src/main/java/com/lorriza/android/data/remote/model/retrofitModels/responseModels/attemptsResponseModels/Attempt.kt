/*
 * Models one entry of AttemptsResponse items; device_id and modified are typed Any, and answers
 * may be null.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.attemptsResponseModels

data class Attempt(
    val Activity: Activity,
    val activity_id: Int,
    val created: Int,
    val created_by: Int,
    val device_id: Any,
    val id: Int,
    val modified: Any,
    val modified_by: Int,
    val score: Int,
    val user_id: Int,
    val answers:String?
)
