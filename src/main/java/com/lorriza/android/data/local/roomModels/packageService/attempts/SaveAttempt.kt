/*
 * Attempt record for one activity, with its sent state held as an Int.
 */
package com.lorriza.android.data.local.roomModels.packageService.attempts

data class SaveAttempt(
    val created: Long,
    val score: Int,
    val answers: String,
    val activityId: Long,
    val isSent: Int
)
