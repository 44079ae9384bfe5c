/*
 * Pairs an assignment with its latest attempt response, which may be null, in one immutable value.
 */
package com.lorriza.android.data.customModels.assignments

import com.lorriza.android.data.remote.model.packageService.Assignment
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.attemptsResponseModels.AttemptsResponse

data class CustomAssignmentsModel(val assignment: Assignment,
    val lastAttempt: AttemptsResponse?)
