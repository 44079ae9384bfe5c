/*
 * Request body recording a scored attempt at an activity.
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.createAttempt

import com.google.gson.annotations.SerializedName

data class CreateAttempt(
    val created:Long,
    val score:Int,
    val answers:String,
    @SerializedName("activity_id")
    val activityId:Long)
