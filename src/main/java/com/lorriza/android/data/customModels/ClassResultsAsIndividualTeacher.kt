/*
 * Pairs a student's id and name with one best Attempt, which may be null.
 */
package com.lorriza.android.data.customModels

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.attemptsResponseModels.Attempt

data class ClassResultsAsIndividualTeacher(
    val id: Int,
    val studentName: String,
    val bestAttempt: Attempt?,
)
