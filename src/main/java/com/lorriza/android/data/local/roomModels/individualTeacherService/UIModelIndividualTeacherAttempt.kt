/*
 * Holds one attempt as non-null fields: its id, score and created value, the user name, and the
 * class, package, module, activity and skill-type titles.
 */
package com.lorriza.android.data.local.roomModels.individualTeacherService

data class UIModelIndividualTeacherAttempt(
    val attemptId: Int,
    val score: Int,
    val classTitle: String,
    val created: Int,
    val userName: String,
    val packageTitle: String,
    val moduleTitle: String,
    val activityTitle: String,
    val skillTypeTitle: String,
)
