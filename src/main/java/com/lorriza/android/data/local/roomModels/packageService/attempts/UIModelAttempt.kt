/*
 * Immutable record of one attempt: id, score, an Int created value, the user name, and the class,
 * package, module, activity and skill-type titles.
 */
package com.lorriza.android.data.local.roomModels.packageService.attempts

data class UIModelAttempt(
    val attemptId: Int,
    val score: Int,
    val classTitle: String,
    val created: Int,
    val userName:String,
    val packageTitle:String,
    val moduleTitle:String,
    val activityTitle:String,
    val skillTypeTitle:String
    )
