/*
 * Has the same fields as UIModelAttempt except classTitle, and data-class equality compares all
 * eight values.
 */
package com.lorriza.android.data.local.roomModels.packageService.attempts

data class UIModelMemberAttempt(
    val attemptId: Int,
    val score: Int,
    val created: Int,
    val userName:String,
    val packageTitle:String,
    val moduleTitle:String,
    val activityTitle:String,
    val skillTypeTitle:String
)
